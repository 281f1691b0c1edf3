/*
 * Builds fourteen shared composable lambdas for the journey edit screen when the class is first
 * loaded. They cover text labels, icons and dialog texts drawn by JourneyDialogContent, and button
 * labels drawn by TextButtonLabels. Each wrapper is created with a distinct key constant and
 * reused by every caller; for example, SearchFieldContent passes discardButton as its button
 * label.
 */
package app.setup;

import composables.ComposableLambda;

public abstract class EditScreenLambdas {
    public static final ComposableLambda modeLabel;
    public static final ComposableLambda notesLabel;
    public static final ComposableLambda stayingMinutesLabel;
    /**
     * emptyStateContent draws the location icon with the cd_choose_from_map resource as its
     * description, as JourneyDialogContent kind 6 shows, rather than any text.
     */
    public static final ComposableLambda emptyStateContent;
    /**
     * removeIcon draws the cached Filled.Clear vector with the description Remove.
     */
    public static final ComposableLambda removeIcon;
    public static final ComposableLambda saveButton;
    public static final ComposableLambda editButton;
    public static final ComposableLambda discardButton;
    public static final ComposableLambda cancelActionButton;
    /**
     * discardChangesTitle and discardChangesMessage render fixed literal texts for the discard
     * confirmation, not string resources.
     */
    public static final ComposableLambda discardChangesTitle;
    public static final ComposableLambda discardChangesMessage;
    public static final ComposableLambda okButton;
    public static final ComposableLambda cancelButton;
    /**
     * titleLabel is the only JourneyDialogContent text wrapped here that is read from a string
     * resource, R.string.label_journey_name.
     */
    public static final ComposableLambda titleLabel;

    static {
        JourneyDialogContent modeLabelContent = JourneyDialogContent.modeLabel;
        modeLabel = new ComposableLambda(modeLabelContent, 421405390, false);
        JourneyDialogContent notesLabelContent = JourneyDialogContent.notesLabel;
        notesLabel = new ComposableLambda(notesLabelContent, 1244631791, false);
        JourneyDialogContent stayingMinutesLabelContent = JourneyDialogContent.stayingMinutesLabel;
        stayingMinutesLabel = new ComposableLambda(stayingMinutesLabelContent, -1832055888, false);
        JourneyDialogContent emptyStateContentBody = JourneyDialogContent.emptyStateContent;
        emptyStateContent = new ComposableLambda(emptyStateContentBody, 1198985259, false);
        JourneyDialogContent removeIconContent = JourneyDialogContent.removeIcon;
        removeIcon = new ComposableLambda(removeIconContent, 32407773, false);
        // Button labels are wrapped from TextButtonLabels instances in the same way as the
        // JourneyDialogContent ones above.
        TextButtonLabels saveButtonContent = TextButtonLabels.saveButton;
        saveButton = new ComposableLambda(saveButtonContent, 1653390822, false);
        TextButtonLabels editButtonContent = TextButtonLabels.editButton;
        editButton = new ComposableLambda(editButtonContent, -1139335258, false);
        TextButtonLabels discardButtonContent = TextButtonLabels.discardButton;
        discardButton = new ComposableLambda(discardButtonContent, -168099449, false);
        TextButtonLabels cancelActionButtonContent = TextButtonLabels.cancelActionButton;
        cancelActionButton = new ComposableLambda(cancelActionButtonContent, -403372987, false);
        JourneyDialogContent discardChangesTitleContent = JourneyDialogContent.discardChangesTitle;
        discardChangesTitle = new ComposableLambda(discardChangesTitleContent, -1438396768, false);
        JourneyDialogContent discardChangesMessageContent = JourneyDialogContent.discardChangesMessage;
        discardChangesMessage = new ComposableLambda(discardChangesMessageContent, -1556033537, false);
        TextButtonLabels okButtonContent = TextButtonLabels.okButton;
        okButton = new ComposableLambda(okButtonContent, -459568336, false);
        TextButtonLabels cancelButtonContent = TextButtonLabels.cancelButton;
        cancelButton = new ComposableLambda(cancelButtonContent, 1075828334, false);
        JourneyDialogContent titleLabelContent = JourneyDialogContent.titleLabel;
        titleLabel = new ComposableLambda(titleLabelContent, 72102478, false);
    }

}
