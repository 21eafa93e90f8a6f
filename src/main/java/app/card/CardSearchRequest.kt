/*
 * Holds the card number and PIN that a card search uses.
 */
package app.card

interface CardSearchRequest {
    val cardNumber: String

    val cardPin: String
}
