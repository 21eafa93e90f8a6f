package app.card;

/**
 * Supplies the card number and PIN for a card search.
 */
public interface CardSearchRequest {
    String getCardNumber();

    String getCardPin();
}
