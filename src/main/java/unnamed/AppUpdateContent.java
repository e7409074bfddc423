/*
 * Composable body that prepares the modifier, fill and decoration for an update input field and
 * passes them to AppUpdateSheet.inputField. The constructor captures every input as a final field,
 * and invoke runs on each recomposition unless the composer allows a skip. When infiniteRepeatable
 * is present, padding derived from half the body font size is added. In both branches the result
 * is appended to representationElements and given a minimum size.
 */
package unnamed;

import android.content.Context;

import com.solsario.amazonsyria.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class AppUpdateContent implements TwoArgLambda {

    public final ProvidedValues representationElements;

    public final ComposeBlock infiniteRepeatable;

    public final FieldColors updateState;

    public final String updateTitle;

    public final ContentLambda isVsync;

    public final boolean isForced;

    public final StyleSpec colorScheme;

    public final InputOptions textStyle;

    public final ActionOptions shape;

    public final boolean isEnabled;

    public final int maxLines;

    public final boolean showsUrl;

    public final DisplayTransform contentPadding;

    public final InteractionState modifierState;

    public final ShapeSpec scrollState;

    /**
     * showsUrl arrives as an int flag and is stored as true for any non-zero value; invoke turns
     * it back into 1 or 0.
     */
    public AppUpdateContent(ProvidedValues representationElements, ComposeBlock infiniteRepeatable, FieldColors updateState, String updateTitle, ContentLambda isVsync, boolean isForced, StyleSpec colorScheme, InputOptions textStyle, ActionOptions shape, boolean isEnabled, int maxLines, int showsUrl, DisplayTransform contentPadding, InteractionState modifierState, ShapeSpec scrollState) {
        this.representationElements = representationElements;
        this.infiniteRepeatable = infiniteRepeatable;
        this.updateState = updateState;
        this.updateTitle = updateTitle;
        this.isVsync = isVsync;
        this.isForced = isForced;
        this.colorScheme = colorScheme;
        this.textStyle = textStyle;
        this.shape = shape;
        this.isEnabled = isEnabled;
        this.maxLines = maxLines;
        this.showsUrl = showsUrl != 0;
        this.contentPadding = contentPadding;
        this.modifierState = modifierState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low bits of changed tell the composer whether this call may be skipped; when it is
        // skipped, skipToGroupEnd keeps the slot table in step without emitting anything.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ProvidedValues c;
            if (infiniteRepeatable != null) {
                // Each branch opens its own keyed group, so the composer can tell the two shapes
                // apart when infiniteRepeatable switches between null and non-null.
                composer.startGroup(-903490605);
                Object remembered = composer.rememberedValue();
                // The IndexedLambda is created once and cached in the composer's slot, so later
                // recompositions reuse the same instance.
                if (remembered == SlotMarkers.empty) {
                    remembered = new IndexedLambda((byte) 6);
                    composer.updateRememberedValue(remembered);
                }
                ContentLambda isVsync = (ContentLambda) remembered;
                AtomicInteger idCounter = IdGenerator.counter;
                final LambdaElement focusedKeylineTopShadowOffsetPx = new LambdaElement(isVsync, true);
                final long rippleColor = ((TypeScale) composer.consume(TypeScaleLocals.current)).bodyText.spanStyle.fontSize;
                final long forest_green = Units.fallbackSize;
                final DensityScale density = (DensityScale) composer.consume(UiLocals.density);
                long color;
                // Use the fallback unless the value carries the expected unit tag
                if ((rippleColor & 0xFF00000000L) != 0x100000000L) {
                    color = forest_green;
                } else {
                    color = rippleColor;
                }
                c = PaddingSupport.withPadding(focusedKeylineTopShadowOffsetPx, 0.0F,
                        density.toPx(color) / 2.0F, 0.0F, 13);
                composer.endGroup(false);
            } else {
                composer.startGroup(-903106918);
                composer.endGroup(false);
                c = NoModifier.instance;
            }
            // The padding, or the empty modifier, is appended after the caller's elements, so the
            // caller's modifiers come first in the chain.
            ProvidedValues modifier = representationElements.then(c);
            composer.consume(AndroidLocals.configuration);
            Context context = (Context) composer.consume(AndroidLocals.context);
            context.getResources().getString(R.string.default_error_message);
            // Enforces a minimum of 280 by 56 before the field is laid out.
            ProvidedValues sizedModifier = SizeModifiers.minSize(modifier, 280.0F, 56.0F);
            final long borderColor = updateState.fillColor;
            SolidFill g = new SolidFill(borderColor);
            final ComposeBlock updateActions = infiniteRepeatable;
            final ShapeSpec shapeSpec = scrollState;
            final String updateTitle_1 = updateTitle;
            final boolean isForced_1 = isForced;
            final boolean isEnabled_1 = isEnabled;
            final DisplayTransform contentPadding_1 = contentPadding;
            final InteractionState modifierState_1 = modifierState;
            // The decoration is remembered under a fixed key and captures the current title,
            // flags, padding, interaction state, actions, colours and shape.
            final ComposeBlock decoration = RateItemMapper.rememberLambda(-1189274459,
                    new FieldDecoration(updateTitle_1, isForced_1, isEnabled_1, contentPadding_1,
                            modifierState_1, updateActions,
                            updateState, shapeSpec), composer);

            String str = updateTitle_1;

            // The trailing 0 is passed as the changed mask for the child call, and null fills the
            // slot between contentPadding and modifierState.
            AppUpdateSheet.inputField(str, this.isVsync, sizedModifier, isForced, colorScheme, textStyle, shape, isEnabled,
                    maxLines, showsUrl ? 1 : 0, contentPadding, null, modifierState,
                    g, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
