package com.belvitra.terms

/**
 * What the terms screen shows: the terms and conditions document at [url], which the screen was
 * opened with.
 */
data class TermsUiState(val url: String)
