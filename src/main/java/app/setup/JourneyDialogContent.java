/*
 * Draws the small pieces of the journey dialogs and edit screen as composable content: fixed or
 * resource text labels, icons with content descriptions, and a consent label built from
 * configuration. Each shared static instance fixes a kind, and invoke, called with the Composer
 * and change flags, switches on that kind to draw one piece. DialogLambdas and EditScreenLambdas
 * wrap these instances, and every branch first checks whether the composer lets it skip redrawing.
 * The clear icon vector is built on first use and cached in a static field that all calls share.
 */
package app.setup;

import app.model.LegalTerms;
import app.model.LocalConfig;

import app.ui5.IconResource;
import app.ui5.IntOffsetFactory;
import app.ui5.NavIcons;
import common.StringResources;

import components.IconKt;
import components.LabelKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

import paint.ColorValue;
import paint.SolidFill;

import path.PathBuilder;

import recomposer.internal.Composer;

import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorImage;

import widgets.IconButtonKt;
import widgets.TextKt;

public final class JourneyDialogContent implements Function2 {
    /**
     * Each static instance is created once with a fixed kind and shared by all callers; the field
     * name says which branch of invoke it draws.
     */
    public static final JourneyDialogContent modeLabel = new JourneyDialogContent(0);
    public static final JourneyDialogContent discardChangesTitle = new JourneyDialogContent(1);
    public static final JourneyDialogContent discardChangesMessage = new JourneyDialogContent(2);
    public static final JourneyDialogContent titleLabel = new JourneyDialogContent(3);
    public static final JourneyDialogContent notesLabel = new JourneyDialogContent(4);
    public static final JourneyDialogContent stayingMinutesLabel = new JourneyDialogContent(5);
    public static final JourneyDialogContent emptyStateContent = new JourneyDialogContent(6);
    public static final JourneyDialogContent removeIcon = new JourneyDialogContent(7);
    public static final JourneyDialogContent upIcon = new JourneyDialogContent(8);
    public static final JourneyDialogContent backIcon = new JourneyDialogContent(9);
    public static final JourneyDialogContent addIcon = new JourneyDialogContent(10);
    public static final JourneyDialogContent companyLabel = new JourneyDialogContent(11);
    /**
     * Set per shared instance. Values 0 to 10 map to explicit branches, and 11 or any other value
     * falls to the legal label.
     */
    public final int kind;

    public JourneyDialogContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // If the low two bits of the change flags equal 2 and the composer allows
                // skipping, skipToGroupEnd leaves the earlier output in place. Every branch
                // repeats this check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Fixed literal text rather than a string resource; kinds 1, 2, 4 and 5 follow
                    // the same form.
                    TextKt.text("Mode", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Discard changes?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Changes to this Journey will be discarded.", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the literal labels, the journey name label is looked up as a string
                    // resource through the composer on each draw.
                    String text = StringResources.string(R.string.label_journey_name, composer);
                    TextKt.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Notes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Staying for (minutes)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the location drawable with a content description read from resources.
                    IconButtonKt.painterIcon(IconResource.painter(R.drawable.ic_location, composer),
                            StringResources.string(R.string.cd_choose_from_map, composer), null, 0L, composer, 0, 12);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon lives in a static field of IntOffsetFactory, so it is shared by
                    // every instance and survives across compositions.
                    VectorImage clearIcon = IntOffsetFactory.clearIcon;
                    // builds the clear icon once and caches it
                    if (clearIcon == null) {
                        // Built with four 24.0 dimensions. The path points trace the outline of a
                        // cross whose arms meet at the centre (12, 12).
                        VectorBuilder builder = new VectorBuilder("Filled.Clear", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        EmptyList emptyPath = VectorDefaults.emptyPath;
                        SolidFill fill = new SolidFill(ColorValue.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        pathBuilder.moveTo(19.0F, 6.41F);
                        pathBuilder.lineTo(17.59F, 5.0F);
                        pathBuilder.lineTo(12.0F, 10.59F);
                        pathBuilder.lineTo(6.41F, 5.0F);
                        pathBuilder.lineTo(5.0F, 6.41F);
                        pathBuilder.lineTo(10.59F, 12.0F);
                        pathBuilder.lineTo(5.0F, 17.59F);
                        pathBuilder.lineTo(6.41F, 19.0F);
                        pathBuilder.lineTo(12.0F, 13.41F);
                        pathBuilder.lineTo(17.59F, 19.0F);
                        pathBuilder.lineTo(19.0F, 17.59F);
                        pathBuilder.lineTo(13.41F, 12.0F);
                        pathBuilder.close();
                        // The finished path is added with a solid fill of the default colour
                        // before build produces the image.
                        VectorBuilder.addPath(builder, pathBuilder.nodes, fill);
                        clearIcon = builder.build();
                        IntOffsetFactory.clearIcon = clearIcon;
                    }
                    // The content description is the literal Remove, not a string resource.
                    IconButtonKt.vectorIcon(clearIcon, "Remove", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The back arrow vector comes from NavIcons.buildArrowBack at each draw, with
                    // the literal description Up.
                    IconKt.vectorIcon(NavIcons.buildArrowBack(), "Up", null, 0L, composer, 12);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Left chevron with the back description from resources; kind 10 below uses
                    // the right chevron with the add-stop description.
                    IconKt.painterIcon(IconResource.painter(R.drawable.ic_chevron_left, composer),
                            StringResources.string(R.string.cd_back, composer), null, 0L, composer, 0, 12);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.painterIcon(IconResource.painter(R.drawable.ic_chevron_right, composer),
                            StringResources.string(R.string.cd_add_stop, composer), null, 0L, composer, 0, 12);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The configuration is read inside its own replace group, which is closed
                    // before the text is formatted.
                    composer.startReplaceGroup(-922214273);
                    Object[] formatArgs = new Object[1];
                    // Consuming the LocalConfig.current composition local ties this label to the
                    // nearest provided configuration.
                    LegalTerms terms = (LegalTerms) composer.consume(LocalConfig.current);
                    composer.endGroup(false);
                    // The name from the current LegalTerms fills the single format argument of the
                    // legal_agree string.
                    formatArgs[0] = terms.info.name;
                    // Drawn with LabelKt.label rather than TextKt.text, unlike the other text
                    // kinds.
                    LabelKt.label(StringResources.formatString(R.string.legal_agree, formatArgs, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
