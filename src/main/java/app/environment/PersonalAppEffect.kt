package app.environment

/**
 * What the personal app's entry screen asks its activity to do (ui.effects.EffectHandler kind 2):
 * open sign-up, open the login screen (MainActivity) or show the corporate terms.
 */
sealed interface PersonalAppEffect

/** "Get started": open PersonalSignUpActivity. */
data object PersonalAppEffectSignUp : PersonalAppEffect

/** "Login": open MainActivity. */
data object PersonalAppEffectMain : PersonalAppEffect

/** The terms link: open the corporate terms page. */
data object PersonalAppEffectTerms : PersonalAppEffect
