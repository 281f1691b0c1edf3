package app.compose.screens

/**
 * What the tab home's screen asks of its state holder ([State.perform]): e.g. [OnShowNews],
 * [OnNavigate].
 */
interface HomeAction
