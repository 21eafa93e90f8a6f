/*
 * A card number and PIN pair usable as a CardSearchRequest.
 */
package com.dorbelia.core.models

import app.card.CardSearchRequest

data class LibraryCardInputs(override val cardNumber: String = "", override val cardPin: String = "") : CardSearchRequest
