package com.belvitra.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserApi
import app.data.models.Credentials
import app.data.models.User
import app.network.ApiError
import app.network.NetworkError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the sign-up form shows: [loading] while the account is being created, [error] the
 * server's or the connection's message after a failed attempt, and [created] the credentials of
 * the account just created, until the screen has moved on with them.
 */
data class SignUpState(
    val loading: Boolean = false,
    val error: String? = null,
    val created: Credentials? = null,
)

/**
 * Creates a personal account (POST api/v3.5/users with the e-mail and password) for
 * PersonalSignUpActivity's form.
 */
@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val userApi: UserApi,
) : ViewModel() {
    private val mutableState = MutableStateFlow(SignUpState())
    val state: StateFlow<SignUpState> = mutableState

    /** Ignored while an attempt is running. */
    fun signUp(credentials: Credentials) {
        if (mutableState.value.loading) return
        mutableState.value = SignUpState(loading = true)
        viewModelScope.launch {
            val result = userApi.createUser(User(email = credentials.email, password = credentials.password))
            mutableState.value = result.fold(
                { error -> SignUpState(error = errorText(error)) },
                { SignUpState(created = credentials) }
            )
        }
    }

    /** The screen has moved on with [SignUpState.created]. */
    fun onCreatedHandled() {
        mutableState.update { it.copy(created = null) }
    }

    private fun errorText(error: Any): String = when (error) {
        // A validation answer names the field at fault; its first message is the one shown.
        is ApiError -> error.response.errors?.values?.firstOrNull()?.firstOrNull()
            ?: error.response.message ?: "Error ${error.statusCode}"
        is NetworkError -> error.error.message ?: error.toString()
        else -> error.toString()
    }
}
