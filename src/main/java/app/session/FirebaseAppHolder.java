package app.session;

/** The application this component is created with. */
public final class FirebaseAppHolder implements SessionComponent {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final E8.g_2 firebaseApp;

    public FirebaseAppHolder(E8.g_2 firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
