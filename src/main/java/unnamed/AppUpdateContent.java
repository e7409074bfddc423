/*
 * Composable body that prepares the modifier, fill and decoration for an update input field and
 * passes them to AppUpdateSheet.inputField. The constructor captures every input as a final field,
 * and invoke runs on each recomposition unless the composer allows a skip. When updateActions
 * is present, padding derived from half the body font size is added. In both branches the result
 * is appended to baseModifier and given a minimum size.
 */
package unnamed;

import android.content.Context;

import com.solsario.amazonsyria.R;

public final class AppUpdateContent implements TwoArgLambda {

    public final ProvidedValues baseModifier;

    public final ComposeBlock updateActions;

    public final FieldColors fieldColors;

    public final String updateTitle;

    public final ContentLambda isVsync;

    public final boolean isForced;

    public final StyleSpec styleSpec;

    public final InputOptions inputOptions;

    public final ActionOptions actionOptions;

    public final boolean isEnabled;

    public final int maxLines;

    public final boolean showsUrl;

    public final DisplayTransform displayTransform;

    public final InteractionState interactionState;

    public final ShapeSpec shapeSpec;

    /**
     * showsUrl arrives as an int flag and is stored as true for any non-zero value; invoke turns
     * it back into 1 or 0.
     */
    public AppUpdateContent(ProvidedValues baseModifier, ComposeBlock updateActions, FieldColors fieldColors, String updateTitle, ContentLambda isVsync, boolean isForced, StyleSpec styleSpec, InputOptions inputOptions, ActionOptions actionOptions, boolean isEnabled, int maxLines, int showsUrl, DisplayTransform displayTransform, InteractionState interactionState, ShapeSpec shapeSpec) {
        this.baseModifier = baseModifier;
        this.updateActions = updateActions;
        this.fieldColors = fieldColors;
        this.updateTitle = updateTitle;
        this.isVsync = isVsync;
        this.isForced = isForced;
        this.styleSpec = styleSpec;
        this.inputOptions = inputOptions;
        this.actionOptions = actionOptions;
        this.isEnabled = isEnabled;
        this.maxLines = maxLines;
        this.showsUrl = showsUrl != 0;
        this.displayTransform = displayTransform;
        this.interactionState = interactionState;
        this.shapeSpec = shapeSpec;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low bits of changed tell the composer whether this call may be skipped; when it is
        // skipped, skipToGroupEnd keeps the slot table in step without emitting anything.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ProvidedValues padding;
            if (updateActions != null) {
                // Each branch opens its own keyed group, so the composer can tell the two shapes
                // apart when updateActions switches between null and non-null.
                composer.startGroup(-903490605);
                Object remembered = composer.rememberedValue();
                // The IndexedLambda is created once and cached in the composer's slot, so later
                // recompositions reuse the same instance.
                if (remembered == SlotMarkers.empty) {
                    remembered = new IndexedLambda((byte) 6);
                    composer.updateRememberedValue(remembered);
                }
                ContentLambda isVsync = (ContentLambda) remembered;
                final LambdaElement lambdaElement = new LambdaElement(isVsync, true);
                final long bodyFontSize = ((TypeScale) composer.consume(TypeScaleLocals.current)).bodyText.spanStyle.fontSize;
                final long fallbackSize = Units.fallbackSize;
                final DensityScale density = (DensityScale) composer.consume(UiLocals.density);
                long fontSize;
                // Use the fallback unless the value carries the expected unit tag
                if ((bodyFontSize & 0xFF00000000L) != 0x100000000L) {
                    fontSize = fallbackSize;
                } else {
                    fontSize = bodyFontSize;
                }
                padding = PaddingSupport.withPadding(lambdaElement, 0.0F,
                        density.toPx(fontSize) / 2.0F, 0.0F, 13);
                composer.endGroup(false);
            } else {
                composer.startGroup(-903106918);
                composer.endGroup(false);
                padding = NoModifier.instance;
            }
            // The padding, or the empty modifier, is appended after the caller's elements, so the
            // caller's modifiers come first in the chain.
            ProvidedValues modifier = baseModifier.then(padding);
            composer.consume(AndroidLocals.configuration);
            Context context = (Context) composer.consume(AndroidLocals.context);
            context.getResources().getString(R.string.default_error_message);
            // Enforces a minimum of 280 by 56 before the field is laid out.
            ProvidedValues sizedModifier = SizeModifiers.minSize(modifier, 280.0F, 56.0F);
            SolidFill fill = new SolidFill(fieldColors.fillColor);
            // The decoration is remembered under a fixed key and captures the current title,
            // flags, padding, interaction state, actions, colours and shape.
            final ComposeBlock decoration = RateItemMapper.rememberLambda(-1189274459,
                    new FieldDecoration(updateTitle, isForced, isEnabled, displayTransform,
                            interactionState, updateActions,
                            fieldColors, shapeSpec), composer);

            // The trailing 0 is passed as the changed mask for the child call, and null fills the
            // slot between displayTransform and interactionState.
            AppUpdateSheet.inputField(updateTitle, this.isVsync, sizedModifier, isForced, styleSpec, inputOptions, actionOptions, isEnabled,
                    maxLines, showsUrl ? 1 : 0, displayTransform, null, interactionState,
                    fill, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
