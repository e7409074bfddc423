/*
 * Holds static helpers for a Compose-based Android UI that draws rate cards and news item cards,
 * plus utilities for decimal parsing, rounding, HTTP Vary parsing, range checks, emoji font
 * provider lookup and recursive file deletion. renderStyledContent picks one of three rate card
 * layouts by a style string, each built from renderGradientBar, renderSelectableItem and
 * renderStatusIcon, while renderItemRow builds a news card that can open renderItemContent as a
 * dialog. Every composable starts a restart group, folds per-argument change bits into a dirty
 * mask, skips when nothing changed, closes every group it opens and registers a block to re-run
 * itself; remembered values and groups are positional, so their order must stay fixed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public abstract class ComposeUiUtils {
    public static final ComposableLambda defaultStyle = new ComposableLambda(-1503527506, false, new ComposableBody((byte) 12));
    /**
     * Allocated with 91 entries, all 0.0f until something writes into them; the array is public
     * and mutable, so any caller can change its contents.
     */
    public static final float[] sampleTable = new float[91];
    /**
     * Spacing constants: three of the four hold 6.0f and gapMedium holds 8.0f, so changing one
     * value does not change the others.
     */
    public static final float gapTiny = 6.0f;
    public static final float gapSmall = 6.0f;
    public static final float gapMedium = 8.0f;
    public static final float gapCompact = 6.0f;
    /**
     * The only non-final static field in the class; it starts null and holds whatever was last
     * assigned, so readers must allow for null.
     */
    public static AccessibilityWrapper accessibilityWrapper;
    /**
     * Chromaticity coordinates (x, y) of the CIE standard illuminants C, D50, D55 and D65.
     */
    public static final WhitePoint whitePointC = new WhitePoint(0.31006f, 0.31616f);
    public static final WhitePoint whitePointD50 = new WhitePoint(0.34567f, 0.35850f);
    public static final WhitePoint whitePointD55 = new WhitePoint(0.33242f, 0.34743f);
    public static final WhitePoint whitePointD65 = new WhitePoint(0.31271f, 0.32902f);
    /**
     * The D50 white point as XYZ tristimulus values normalised so that Y is 1.0.
     */
    public static final float[] whitePointD50Xyz = {0.964212f, 1.0f, 0.825188f};
    public static final DetailsState showDetailsState = new DetailsState((byte) 12);
    public static final ShapeHolder defaultShape = new ShapeHolder((byte) 2);
    /**
     * An empty list holder with size 0 and zero-length key and value arrays, so it can be shared
     * without allocating.
     */
    public static final MutableListHolder emptyMutableList = new MutableListHolder(0, new long[0], new Object[0]);
    /**
     * Five distinct objects, none equal to another, so each can serve as a separate monitor.
     */
    public static final Object lockOne = new Object();
    public static final Object lockTwo = new Object();
    public static final Object lockThree = new Object();
    public static final Object lockFour = new Object();
    public static final Object lockFive = new Object();
    public static final CallbackHolder defaultCallback = new CallbackHolder();

    /**
     * Runs a two-argument composable body directly with the given composer, passing 1 as the
     * change flags after ColumnSpec.checkArity is given the expected arity of 2.
     */
    public static final void invokeComposable(Composer composer, TwoArgFunction content) {
        ColumnSpec.checkArity(2, content);
        content.invoke(composer, 1);
    }

    /**
     * Tests bit 1 (value 2) of packed; compareSpecs uses it as a tie-breaker after bit 0.
     */
    public static final boolean isSecondBitSet(long packed) {
        return (packed & 2) != 0;
    }

    /**
     * Tests bit 0 (value 1) of packed; compareSpecs orders a spec with this bit set before one
     * without it.
     */
    public static final boolean isFirstBitSet(long packed) {
        return (packed & 1) != 0;
    }

    /**
     * Encodes source.text as UTF-8, takes its MD5 digest and returns it as a hex string, so equal
     * texts always give equal results.
     */
    public static String md5Hex(DigestSource source) {
        return EmptyMarker.encodeUtf8(source.text).digest("MD5").hex();
    }

    /**
     * Appends a PointerInputModifier built from the four arguments to the end of the given chain;
     * the existing chain stays as the prefix, so earlier modifiers keep their position.
     */
    public static final ProvidedValues applyPointerInput(ProvidedValues modifier, PointerCallback callback, DragConfig dragConfig, Orientation orientation, boolean value) {
        return modifier.then(new PointerInputModifier(callback, dragConfig, orientation, value));
    }

    /**
     * Appends a ClickModifier wrapping block after the existing chain, in the same way
     * applyPointerInput does.
     */
    public static final ProvidedValues applyClick(ProvidedValues modifier, ContentLambda block) {
        return modifier.then(new ClickModifier(block));
    }

    /**
     * Reads one decimal line from source and returns it as a non-negative int. The prefix scan
     * checks the first byte, readDecimalLong parses the digits, and the rest of the line must be
     * empty. Example: "42\n" returns 42; "42x\n" leaves "x" in the line and fails with expected an
     * int but was "42x"; "-7\n" passes the scan but fails the range check.
     */
    public static int readDecimalInt(BufferedSource source) {
        try {
            try {
                Buffer buffer = source.buffer;
                source.require(1L);
                // Validate the leading bytes so a bad prefix reports the offending byte.
                long index = 0L;
                while (true) {
                    long next = index + 1L;
                    // A false result from request stops the scan, so input that ends right after
                    // the digits still reaches the parse below instead of failing here.
                    if (!source.request(next)) {
                        break;
                    }
                    byte current = buffer.getByte(index);
                    // Bytes 48..57 are ASCII '0'..'9' and 45 is '-'. After the first byte a
                    // non-digit just ends the scan; only at index 0 is a byte other than a digit
                    // or '-' an error, and it is shown in hex, so 'a' gives 0x61.
                    if (current < 48 || current > 57) {
                        if (index != 0L) {
                            break;
                        }
                        if (current != 45) {
                            StatusCardsKt.checkRadix(16);
                            String hex = Integer.toString(current, 16);
                            String message = "Expected a digit or '-' but was 0x".concat(hex);
                            throw new NumberFormatException(message);
                        }
                    }
                    index = next;
                }
                // Parsing starts at the front of the buffer, because the scan above only read
                // bytes by index and consumed nothing.
                long result = buffer.readDecimalLong();
                // Reads whatever remains of the line, so any character between the digits and the
                // line end makes line non-empty and rejects the value.
                String line = source.readUtf8LineStrict(Long.MAX_VALUE);
                // Accepts only 0 to 2147483647; anything else, such as a negative number or
                // 3000000000, throws with the parsed value and the leftover text joined in the
                // message.
                if (result < 0L || result > Integer.MAX_VALUE || line.length() > 0) {
                    String message = "expected an int but was \"" + result + line + "\"";
                    throw new IOException(message);
                }
                return (int) result;
            } catch (NumberFormatException e) {
                // Parse failures from the prefix check or readDecimalLong are handed to
                // Preconditions.throwIoException with the same message; the return after it only
                // satisfies the compiler.
                Preconditions.throwIoException(e.getMessage());
                return 0;
            }
        } catch (Throwable undeclared) {
            // Any throwable, including the checked IOException built above, leaves through
            // sneakyThrow unchanged, so the method throws it without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the CompositionState kept in this group's slot, creating it on first composition. It
     * opens group 206 keyed by ComposeKeys.localMapKey and closes it with end(false) before
     * returning, so the caller's group nesting stays balanced.
     */
    public static final CompositionState rememberCompositionState(Composer composer) {
        composer.startGroup(206, ComposeKeys.localMapKey);
        if (composer.inserting) {
            SlotWriterUtils.markGroup(composer.writer);
        }
        Object slot = composer.nextSlot();
        ValueHolder holder;
        // A slot holding anything other than a ValueHolder is treated as empty, and a new holder
        // is stored in its place below.
        if (slot instanceof ValueHolder) {
            holder = (ValueHolder) slot;
        } else {
            holder = null;
        }
        if (holder == null) {
            // The new state captures the composer's compound key hash, its recompose-scope and
            // source-marker flags and the composition's observer holder at creation time; later
            // calls reuse it and leave those values as they were.
            holder = new IndexedValueHolder(new CompositionHolder(new CompositionState(composer, composer.compoundKeyHash,
                    composer.forceRecomposeScopes, composer.sourceMarkersEnabled, composer.composition.observerHolder)), -1);
            composer.updateValue(holder);
        }
        CompositionState state = ((CompositionHolder) holder.value).state;
        CompositionScope locals = composer.currentCompositionLocalMap();
        // Unlike the captured fields, the composition locals are written on every call, so the
        // state always holds the locals of the latest composition.
        state.localMap.setValue(locals);
        composer.end(false);
        return state;
    }

    /**
     * Rounds to the nearest int, saturating instead of wrapping. Example: 3.0e9 gives
     * Integer.MAX_VALUE, -3.0e9 gives Integer.MIN_VALUE and 2.5 gives 3. NaN goes to
     * Preconditions.throwIllegalArgument with a fixed message.
     */
    public static int roundDoubleToInt(double value) {
        if (!Double.isNaN(value)) {
            if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            // Math.round on a double returns a long, so the range is checked first; the cast is
            // then exact, because any value in range rounds to something within int limits.
            return value >= Integer.MIN_VALUE ? (int) Math.round(value) : Integer.MIN_VALUE;
        }
        Preconditions.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }

    /**
     * Math.round on a float already returns an int clamped to the int range, so only NaN needs its
     * own check.
     */
    public static int roundFloatToInt(float value) {
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        Preconditions.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }

    /**
     * Same NaN check as the int variants; Math.round on a double clamps to the long range by
     * itself.
     */
    public static long roundDoubleToLong(double value) {
        if (!Double.isNaN(value)) {
            return Math.round(value);
        }
        Preconditions.throwIllegalArgument("Cannot round NaN value.");
        return 0L;
    }

    /**
     * Adds a clip for the scroll axis and then a LayoutModifier. The arguments reach the
     * LayoutModifier constructor in a different order from this method's parameters, and its last
     * argument is always false, so reordering parameters here without matching the constructor
     * would swap values of compatible types.
     */
    public static final ProvidedValues applyLayoutModifier(
            ProvidedValues modifier,
            ScrollStateHolder scrollState,
            Orientation orientation,
            OverscrollHandler overscroll,
            boolean crossfadeSpec,
            FlingHandler flingHandler,
            InteractionTracker interactionTracker,
            BringIntoViewHandler bringIntoViewHandler) {
        Orientation vertical = Orientation.Vertical;
        EmptyModifier empty = EmptyModifier.instance;
        // Vertical orientation clips with ScrollClipShapes.vertical and any other orientation with
        // ScrollClipShapes.horizontal; the clip is built on EmptyModifier and appended after the
        // caller's modifiers.
        return modifier.then(orientation == vertical ? CoroutineUtils.clip(empty, ScrollClipShapes.vertical) : CoroutineUtils.clip(empty, ScrollClipShapes.horizontal))
                .then(new LayoutModifier(
                        overscroll,
                        flingHandler,
                        interactionTracker,
                        orientation,
                        bringIntoViewHandler,
                        scrollState,
                        crossfadeSpec,
                        false));
    }

    /**
     * Sets collection item info on a selectable child so accessibility reports its position among
     * its selectable siblings. It acts only when the parent is a selectable group, the parent's
     * collection info is absent or has non-negative row and column counts, and the node carries
     * the selected key. The position is the number of such siblings placed before this node.
     */
    public static final void applyCollectionItemSemantics(CollectionItem node, CollectionInfo nodeInfo) {
        SemanticsConfig config = node.getConfig();
        SemanticsKey itemInfoKey = SemanticsKeys.collectionItemInfo;
        // The node must not already carry collection item info; if it does, control skips all of
        // this and reaches Preconditions.throwIllegalState at the end instead of returning.
        if (config.props.get(itemInfoKey) == null) {
            CollectionItem parent = node.getParent();
            if (parent != null) {
                SemanticsConfig parentConfig = parent.getConfig();
                SemanticsKey groupKey = SemanticsKeys.selectableGroup;
                Object group = parentConfig.props.get(groupKey);
                if (group != null) {
                    SemanticsConfig parentConfig2 = parent.getConfig();
                    SemanticsKey infoKey = SemanticsKeys.collectionInfo;
                    Object info = parentConfig2.props.get(infoKey);
                    CollectionInfoData collectionInfo = (CollectionInfoData) info;
                    // A negative row or column count in the parent's collection info leaves the
                    // node unchanged.
                    if (collectionInfo == null || collectionInfo.rowCount >= 0 && collectionInfo.columnCount >= 0) {
                        SemanticsConfig nodeConfig = node.getConfig();
                        SemanticsKey selectedKey = SemanticsKeys.selected;
                        if (nodeConfig.props.contains(selectedKey)) {
                            ArrayList out = new ArrayList<>();
                            List children = CollectionItem.children(4, parent);
                            int size = children.size();
                            int i = 0;
                            // Every sibling with the selected key is collected, and those with a
                            // lower place order are counted. Example: selectable siblings with
                            // place orders 0, 1 and 2 and this node at 2 give i = 2, since the
                            // node does not count itself.
                            for (int index = 0; index < size; index++) {
                                CollectionItem child = (CollectionItem) children.get(index);
                                SemanticsConfig childConfig = child.getConfig();
                                SemanticsKey childSelectedKey = SemanticsKeys.selected;
                                if (childConfig.props.contains(childSelectedKey)) {
                                    out.add(child);
                                    if (child.layoutNode.getPlaceOrder() < node.layoutNode.getPlaceOrder()) {
                                        i++;
                                    }
                                }
                            }
                            if (!out.isEmpty()) {
                                // hasSeparatedBounds decides the axis: true puts i in the column
                                // index with row 0, for siblings spread horizontally, and false
                                // puts it in the row index with column 0.
                                boolean spreadHorizontally = hasSeparatedBounds(out);
                                int rowIndex = spreadHorizontally ? 0 : i;
                                int columnIndex = spreadHorizontally ? i : 0;
                                SemanticsConfig selectedConfig = node.getConfig();
                                SemanticsKey selectedKey2 = SemanticsKeys.selected;
                                Object selected = selectedConfig.props.get(selectedKey2);
                                // Each item spans one row and one column, is not a heading, and
                                // reports selected only when its selected value is Boolean true; a
                                // missing value counts as false.
                                AccessibilityNodeInfo.CollectionItemInfo itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                        rowIndex,
                                        1,
                                        columnIndex,
                                        1,
                                        false,
                                        ((Boolean) (selected == null ? Boolean.FALSE : selected)).booleanValue());
                                nodeInfo.nodeInfo.setCollectionItemInfo(itemInfo);
                            }
                        }
                    }
                }
            }
            return;
        }
        Preconditions.throwIllegalState();
    }

    /**
     * A selected source keeps its colour unchanged; an unselected one is blended 35% of the way
     * from its colour toward TimeStamp.baseColor.
     */
    public static final long resolveBarColor(RateSource source, boolean selected) {
        if (selected) {
            return source.color;
        }
        long c = source.color;
        return ColumnSpec.lerp(0.35f, c, TimeStamp.baseColor);
    }

    /**
     * Collects the field names listed in every Vary header, matching the header name regardless of
     * case. Values are split on commas and trimmed, and the case-insensitive set folds duplicates,
     * so "Vary: Accept-Encoding, Cookie" plus "vary: accept-encoding" gives two names. With no
     * Vary header the shared CollectionDefaults.emptySet is returned.
     */
    public static Set parseVaryHeaders(ParsedHeaders responseHeaders) {
        int size = responseHeaders.size();
        Set<String> result = null;
        for (int i = 0; i < size; i++) {
            if ("Vary".equalsIgnoreCase(responseHeaders.name(i))) {
                String fieldValue = responseHeaders.value(i);
                if (result == null) {
                    // Created only when a Vary header is found; because TreeSet.add ignores an
                    // element equal to one already present, the first spelling of a name is the
                    // one kept.
                    result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                }
                for (String element : (List<String>) StringHelpers.split(fieldValue, new char[]{','})) {
                    result.add(StringHelpers.trim(element).toString());
                }
            }
        }
        if (result == null) {
            return CollectionDefaults.emptySet;
        }
        return result;
    }

    /**
     * Draws the full rate card: a bordered rounded column with a gradient stripe of height 3, then
     * a column padded 14 holding a header row (gradient bar of 42, title, status pill) and a row
     * of equally weighted source tiles. Each startReusableNode creates the node on first
     * composition or reuses it, then sets the measure policy, locals, key hash and modifier in
     * that order.
     */
    public static final void renderContentCard(RateRow rateRow, boolean isSelected, ProvidedValues modifier, Composer composer, int changed) {
        composer.startRestartGroup(-31917088);
        int dirty;
        // Each argument owns three bits of the mask: 4 means changed and 2 unchanged for rateRow,
        // 32 and 16 for isSelected, 256 and 128 for modifier. When the caller already supplied
        // bits for an argument, the composer is not asked again.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rateRow) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(isSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // 0x93 selects bit 0 and the low flag bit of each argument; 146 is 2|16|128, meaning all
        // three are unchanged. Only in that case may shouldExecute skip, and skipToGroupEnd then
        // keeps the previous output.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CardColors colors = StatusCardsKt.cardColors(isSelected);
            CornerShape shape = CornerShapes.rounded(20.0f);
            FillModifier fillWidth = AppTheme.fillMaxWidth;
            ProvidedValues cardModifier = CompositionLocalsKt.border(CompositionLocalsKt.background(
                    CoroutineUtils.clip(StatusCardsKt.paddingSymmetric(modifier.then(fillWidth), 2.0f, 5.0f), shape),
                    colors.background, CompositionLocalsKt.rectangleShape), 1.0f, colors.border, shape);
            VerticalArrangement top = ColumnSpec.top;
            HorizontalAlignment start = ArrangementSpec.start;
            ColumnPolicy cardPolicy = ModifierKt.columnPolicy(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues cardMaterialized = CompositionLocalsKt.materialize(composer, cardModifier);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = RateKeys.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, cardPolicy);
            NodeSetter setLocals = RateKeys.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = RateKeys.setCompositeKeyHash;
            NodeUpdater.setKeyHash(composer, keyHash, setKeyHash);
            NodeAction onReuse = RateKeys.onReuse;
            NodeUpdater.apply(composer, onReuse);
            NodeSetter setModifier = RateKeys.setModifier;
            NodeUpdater.set(setModifier, composer, cardMaterialized);
            // A full-width stripe of height 3 filled with a gradient from rateRow.startColor to
            // endColor.
            ProvidedValues stripe = AppTheme.height(fillWidth, 3.0f);
            TimeStamp[] gradient = new TimeStamp[2];
            long startColor = rateRow.startColor;
            gradient[0] = new TimeStamp(startColor);
            long endColor = rateRow.endColor;
            gradient[1] = new TimeStamp(endColor);
            List brush = ArrayUtils.listOf(gradient);
            CardKt.box(CompositionLocalsKt.backgroundBrush(stripe, new BrushGradient(brush, 0L, 9187343239835811840L)), composer, 0);
            EmptyModifier empty = EmptyModifier.instance;
            ProvidedValues contentPadding = StatusCardsKt.padding(empty, 14.0f);
            ColumnPolicy contentPolicy = ModifierKt.columnPolicy(top, start, composer, 0);
            int contentHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope contentLocals = composer.currentCompositionLocalMap();
            ProvidedValues contentMaterialized = CompositionLocalsKt.materialize(composer, contentPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, contentPolicy);
            NodeUpdater.set(setLocals, composer, contentLocals);
            LayoutHelpers.setKeyHashAndApply(contentHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, contentMaterialized);
            VerticalAlignment centerVertically = ArrangementSpec.centerVertically;
            RowPolicy headerPolicy = RowPolicies.rowPolicy(ColumnSpec.start, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope headerLocals = composer.currentCompositionLocalMap();
            ProvidedValues headerMaterialized = CompositionLocalsKt.materialize(composer, empty);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, headerLocals);
            LayoutHelpers.setKeyHashAndApply(headerHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, headerMaterialized);
            // Passes rateRow's bits through and sets 0x30 in the height slot, so renderGradientBar
            // does not compare the constant 42.
            renderGradientBar(rateRow, 42.0f, composer, dirty & 0xe | 0x30);
            SpacerKt.spacer(composer, AppTheme.width(10.0f));
            String title = rateRow.title;
            long textColor = colors.primaryText;
            long fontSize = UnpackKt.sp(16);
            FontWeights bold = FontWeights.bold;
            // A constant weight of 1.0 always passes this check and is never clamped; the same
            // pattern repeats for every weighted child in this class.
            if (!(1.0F > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            TextComposables.text(title, new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), textColor,
                    fontSize, bold, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 1597440, 24960, 241576);
            renderStatusIcon(rateRow.status, rateRow.change, false, composer, 0, 4);
            composer.end(true);
            SpacerKt.spacer(composer, AppTheme.height(empty, 12.0f));
            RowPolicy sourcesPolicy = RowPolicies.rowPolicy(new SpacedArrangement(10.0f, true, new ShapeSpec((byte) 0)),
                    ArrangementSpec.top, composer, 6);
            int sourcesHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope sourcesLocals = composer.currentCompositionLocalMap();
            ProvidedValues sourcesMaterialized = CompositionLocalsKt.materialize(composer, empty);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, sourcesPolicy);
            NodeUpdater.set(setLocals, composer, sourcesLocals);
            LayoutHelpers.setKeyHashAndApply(sourcesHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, sourcesMaterialized);
            // The loop sits in its own replace group, so a change in the number of sources only
            // affects the tiles inside it.
            composer.startReplaceGroup(-962639838);
            for (RateSource pk : (List<RateSource>) rateRow.sources) {
                if (!(1.0F > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero");
                }
                // Each tile receives isSelected's bits from the same slot (0x70) plus 0x180, which
                // makes renderSelectableItem take the constant true without comparing it; the
                // source and weight modifier are still compared inside.
                renderSelectableItem(pk, isSelected, true, new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                        composer, dirty & 0x70 | 0x180);
            }
            // Closes, in reverse order, the loop's replace group, the sources row, the padded
            // column and the outer card column; the header row was closed earlier.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, its block keeps the original arguments and changed flags so a
        // recomposition can re-run this card; the byte tag is 1 here, 0 for the compact card and 2
        // for the row layout.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RowRenderLambda(rateRow, isSelected, modifier, changed, (byte) 1);
        }
    }

    /**
     * Draws the compact rate card: a bordered column padded 10, a header row with a gradient bar
     * of 30 and a semi-bold title at sp 13, a row of tiles spaced 6 apart with large false, and
     * an optional status row. Bit handling and node setup follow renderContentCard.
     */
    public static final void renderCompactCard(RateRow rateRow, boolean isSelected, ProvidedValues modifier, Composer composer, int changed) {
        VerticalAlignment top = ArrangementSpec.top;
        composer.startRestartGroup(1859895793);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rateRow) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(isSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CardColors colors = StatusCardsKt.cardColors(isSelected);
            CornerShape shape = CornerShapes.rounded(16.0f);
            ProvidedValues cardModifier = StatusCardsKt.padding(CompositionLocalsKt.border(CompositionLocalsKt.background(
                    CoroutineUtils.clip(modifier.then(AppTheme.fillMaxWidth), shape), colors.background, CompositionLocalsKt.rectangleShape),
                    1.0f, colors.border, shape), 10.0f);
            ColumnPolicy cardPolicy = ModifierKt.columnPolicy(ColumnSpec.top, ArrangementSpec.start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues cardMaterialized = CompositionLocalsKt.materialize(composer, cardModifier);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = RateKeys.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, cardPolicy);
            NodeSetter setLocals = RateKeys.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = RateKeys.setCompositeKeyHash;
            NodeUpdater.setKeyHash(composer, keyHash, setKeyHash);
            NodeAction onReuse = RateKeys.onReuse;
            NodeUpdater.apply(composer, onReuse);
            NodeSetter setModifier = RateKeys.setModifier;
            NodeUpdater.set(setModifier, composer, cardMaterialized);
            VerticalAlignment centerVertically = ArrangementSpec.centerVertically;
            RowPolicy headerPolicy = RowPolicies.rowPolicy(ColumnSpec.start, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope headerLocals = composer.currentCompositionLocalMap();
            EmptyModifier empty = EmptyModifier.instance;
            ProvidedValues headerMaterialized = CompositionLocalsKt.materialize(composer, empty);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, headerLocals);
            LayoutHelpers.setKeyHashAndApply(headerHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, headerMaterialized);
            renderGradientBar(rateRow, 30.0f, composer, dirty & 0xe | 0x30);
            SpacerKt.spacer(composer, AppTheme.width(6.0f));
            String title = rateRow.title;
            RateStatus status = rateRow.status;
            long textColor = colors.primaryText;
            long fontSize = UnpackKt.sp(13);
            FontWeights semiBold = FontWeights.semiBold;
            if (!(1.0F > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            TextComposables.text(title, new RowWeightModifier(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true), textColor,
                    fontSize, semiBold, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 1597440, 24960, 241576);
            composer.end(true);
            SpacerKt.spacer(composer, AppTheme.height(empty, 8.0f));
            RowPolicy sourcesPolicy = RowPolicies.rowPolicy(new SpacedArrangement(6.0f, true, new ShapeSpec((byte) 0)), top, composer, 6);
            int sourcesHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope sourcesLocals = composer.currentCompositionLocalMap();
            ProvidedValues sourcesMaterialized = CompositionLocalsKt.materialize(composer, empty);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, sourcesPolicy);
            NodeUpdater.set(setLocals, composer, sourcesLocals);
            LayoutHelpers.setKeyHashAndApply(sourcesHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, sourcesMaterialized);
            composer.startReplaceGroup(973503606);
            for (RateSource source : (List<RateSource>) rateRow.sources) {
                if (!(1.0F > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero");
                }
                renderSelectableItem(source, isSelected, false, new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                        composer, dirty & 0x70 | 0x180);
            }
            composer.end(false);
            composer.end(true);
            // The status row is left out only for a STABLE row with no change text. Both branches
            // open a replace group with different keys so the composer can tell the two shapes
            // apart, and end(false) below closes whichever one was opened.
            if (status == RateStatus.STABLE && rateRow.change == null) {
                composer.startReplaceGroup(1280104859);
            } else {
                composer.startReplaceGroup(1289021823);
                SpacerKt.spacer(composer, AppTheme.height(empty, 6.0f));
                FillModifier fillWidth = AppTheme.fillMaxWidth;
                RowPolicy statusPolicy = RowPolicies.rowPolicy(ColumnSpec.spaceBetween, top, composer, 6);
                int statusHash = Long.hashCode(composer.compoundKeyHash);
                CompositionScope statusLocals = composer.currentCompositionLocalMap();
                ProvidedValues statusMaterialized = CompositionLocalsKt.materialize(composer, fillWidth);
                NodeFactory statusFactory = RateKeys.nodeFactory;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(statusFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(RateKeys.setMeasurePolicy, composer, statusPolicy);
                NodeUpdater.set(RateKeys.setLocals, composer, statusLocals);
                NodeUpdater.setKeyHash(composer, statusHash, RateKeys.setCompositeKeyHash);
                NodeUpdater.apply(composer, RateKeys.onReuse);
                NodeUpdater.set(RateKeys.setModifier, composer, statusMaterialized);
                // Called with 384 as its bits, which marks the compact slot as supplied, so
                // renderStatusIcon takes true without comparing it.
                renderStatusIcon(status, rateRow.change, true, composer, 384, 0);
                composer.end(true);
            }
            composer.end(false);
            // Closes the outer card column; the header, sources and status rows were each closed
            // where they ended.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RowRenderLambda(rateRow, isSelected, modifier, changed, (byte) 0);
        }
    }

    public static final CollectionSet singletonSet(String value) {
        return new CollectionSet(Collections.singleton(value));
    }

    /**
     * Draws a square of side heightDp with corners rounded to 30% of the side and a gradient from
     * startColor to endColor, and centres rateRow.symbol in it at half the side. Example: heightDp
     * 42 gives a corner radius of 12.6 and a text size of 21; 30 gives 9 and 15.
     */
    public static final void renderGradientBar(RateRow rateRow, float heightDp, Composer composer, int changed) {
        composer.startRestartGroup(2067726750);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(rateRow) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // changedFloat is consulted only when the caller left the height bits empty; callers
            // in this class pass 0x30, so their constant heights are never compared.
            dirty |= composer.changedFloat(heightDp) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ProvidedValues clipped = CoroutineUtils.clip(AppTheme.size(EmptyModifier.instance, heightDp), CornerShapes.rounded(0.3f * heightDp));
            TimeStamp[] gradient = new TimeStamp[2];
            long startColor = rateRow.startColor;
            gradient[0] = new TimeStamp(startColor);
            long endColor = rateRow.endColor;
            gradient[1] = new TimeStamp(endColor);
            List brush = ArrayUtils.listOf(gradient);
            ProvidedValues background = CompositionLocalsKt.backgroundBrush(clipped, new BrushGradient(brush, 0L, 9187343241974906880L));
            BoxPolicy boxPolicy = CardKt.boxPolicy(ArrangementSpec.center, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues materialized = CompositionLocalsKt.materialize(composer, background);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(RateKeys.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(RateKeys.setLocals, composer, locals);
            NodeUpdater.setKeyHash(composer, hashCode, RateKeys.setCompositeKeyHash);
            NodeUpdater.apply(composer, RateKeys.onReuse);
            NodeUpdater.set(RateKeys.setModifier, composer, materialized);
            TextComposables.text(rateRow.symbol, null, 0L, UnpackKt.packSp(0.5f * heightDp, 4294967296L), null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 0, 0, 262126);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The re-run block captures heightDp, so a recomposition redraws the bar at the same
            // size.
            scope.block = new GradientRenderLambda(rateRow, heightDp, changed);
        }
    }

    /**
     * Draws a full-width band of height outlineWidthDp on a canvas, using a remembered draw block
     * built from the width and colour. The block is rebuilt on first composition or when the
     * colour slot reports a change; otherwise the stored instance is reused.
     */
    public static final void drawOutlineShape(ProvidedValues modifier, float outlineWidthDp, long outlineColor, Composer composer, int changed) {
        composer.startRestartGroup(75144485);
        int dirty = changed | 6 | (composer.changedLong(outlineColor) ? 256 : 128);
        int changedFlag = 1;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                modifier = EmptyModifier.instance;
            }
            composer.endDefaults();
            ProvidedValues lineModifier = AppTheme.height(modifier.then(AppTheme.fillMaxWidth), outlineWidthDp);
            // invalid is 1 when the colour bits say changed (256) or when the caller's bits leave
            // it open and changedLong reports a new colour; otherwise it is 0 and the remembered
            // block is kept.
            int invalid = ((dirty & 0x380 ^ 0x180) <= 256 || !composer.changedLong(outlineColor)) && (dirty & 0x180) != 256 ? 0 : changedFlag;
            Object drawBlock = composer.rememberedValue();
            // ComposeMarkersKt.empty marks a slot that was never written, so the first composition
            // always stores a block.
            if (invalid != 0 || drawBlock == ComposeMarkersKt.empty) {
                drawBlock = new OutlineClickLambda(outlineWidthDp, outlineColor);
                composer.updateRememberedValue(drawBlock);
            }
            CoroutineUtils.drawCanvas(lineModifier, (ContentLambda) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ProvidedValues finalModifier = modifier;
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OutlineRenderLambda(finalModifier, outlineWidthDp, outlineColor, changed);
        }
    }

    /**
     * Draws one news card whose look depends on itemStyle: "row" is tighter with no image or
     * stripe, "compact" uses smaller line counts, and any other value gets the full card. A click
     * runs a remembered lambda holding the item, context and details flag; while that flag is true
     * a details dialog is composed after the card.
     */
    public static final void renderItemRow(NewsItem item, String itemStyle, boolean isSelected, Composer composer, int changed) {
        String meta = item.meta;
        String summary = item.summary;
        composer.startRestartGroup(1668007176);
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changed(itemStyle) ? 32 : 16)
                | (composer.changedBoolean(isSelected) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Remembered slots are read in a fixed order, the details flag first and the click
            // handler second, with a third read only inside the dialog's replace group; inserting
            // another remember before these would hand each call the wrong slot.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposeMarkersKt.empty;
            if (remembered == empty) {
                // The details flag starts false on first composition and then persists across
                // recompositions of this card.
                remembered = KotlinDefaults.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            StateValue showDetails = (StateValue) remembered;
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            CardColors colors = StatusCardsKt.cardColors(isSelected);
            boolean isRow = itemStyle.equals("row");
            float defaultPadding = 14.0f;
            CornerShape shape = CornerShapes.rounded(isRow ? 14.0f : 18.0f);
            String content = item.content;
            int noContent;
            if (content != null && !StringHelpers.isBlank(content)) {
                noContent = 0;
            } else {
                noContent = 1;
            }
            SourceRegistry registry = IconSource.instance;
            // The image is shown only when IconSource finds a URL for item.url and the style is
            // not "row"; showImage also decides below whether the emoji is drawn.
            int showImage = IconSource.imageUrlFor(item.url) != null && !itemStyle.equals("row") ? 1 : 0;
            FillModifier fillWidth = AppTheme.fillMaxWidth;
            ProvidedValues cardModifier = CompositionLocalsKt.border(CompositionLocalsKt.background(
                    CoroutineUtils.clip(StatusCardsKt.paddingSymmetric(fillWidth, 2.0f, itemStyle.equals("row") ? 3.0f : 5.0f), shape),
                    colors.background, CompositionLocalsKt.rectangleShape), 1.0f, colors.border, shape);
            int itemBits = dirty & 0xe;
            // The click handler is rebuilt when item's bits are exactly 4 (changed) or the context
            // instance differs; showDetails is not checked, because the same remembered state
            // object is passed every time.
            boolean invalid = itemBits == 4 | composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == empty) {
                onClick = new IconClickLambda(item, context, showDetails, (byte) 3);
                composer.updateRememberedValue(onClick);
            }
            ProvidedValues clickableCard = ArrayUtils.clickable(cardModifier, false, null, (StatePredicate) onClick, 15);
            VerticalArrangement column = ColumnSpec.top;
            HorizontalAlignment start = ArrangementSpec.start;
            ColumnPolicy cardPolicy = ModifierKt.columnPolicy(column, start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues cardMaterialized = CompositionLocalsKt.materialize(composer, clickableCard);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = RateKeys.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, cardPolicy);
            NodeSetter setLocals = RateKeys.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = RateKeys.setCompositeKeyHash;
            NodeUpdater.setKeyHash(composer, keyHash, setKeyHash);
            NodeAction onReuse = RateKeys.onReuse;
            NodeUpdater.apply(composer, onReuse);
            NodeSetter setModifier = RateKeys.setModifier;
            NodeUpdater.set(setModifier, composer, cardMaterialized);
            // The top section is exactly one of: the image from renderIconImage, a three-colour
            // gradient stripe for non-row styles, or nothing for rows. Each branch opens its own
            // replace group, so switching between them replaces the content instead of reusing it.
            if (showImage != 0) {
                composer.startReplaceGroup(-715334915);
                renderIconImage(item, null, composer, itemBits, 2);
                composer.end(false);
            } else {
                if (!itemStyle.equals("row")) {
                    composer.startReplaceGroup(-715264359);
                    ProvidedValues stripe = AppTheme.height(fillWidth, 3.0f);
                    TimeStamp[] gradient = new TimeStamp[3];
                    long gradientStart = RateConstants.gradientStart;
                    gradient[0] = new TimeStamp(gradientStart);
                    long gradientMid = RateConstants.gradientMid;
                    gradient[1] = new TimeStamp(gradientMid);
                    long accent = RateConstants.accent;
                    gradient[2] = new TimeStamp(accent);
                    List brush = ArrayUtils.listOf(gradient);
                    CardKt.box(CompositionLocalsKt.backgroundBrush(stripe, new BrushGradient(brush, 0L, 9187343239835811840L)), composer, 0);
                } else {
                    composer.startReplaceGroup(-727386940);
                }
                composer.end(false);
            }
            // Inner padding is 12 for rows and 14 otherwise; defaultPadding only names the second
            // value.
            float innerPadding = itemStyle.equals("row") ? 12.0f : defaultPadding;
            EmptyModifier emptyModifier = EmptyModifier.instance;
            ProvidedValues paddedModifier = StatusCardsKt.padding(emptyModifier, innerPadding);
            ColumnPolicy innerPolicy = ModifierKt.columnPolicy(column, start, composer, 0);
            int innerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope innerLocals = composer.currentCompositionLocalMap();
            ProvidedValues innerMaterialized = CompositionLocalsKt.materialize(composer, paddedModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, innerPolicy);
            NodeUpdater.set(setLocals, composer, innerLocals);
            LayoutHelpers.setKeyHashAndApply(innerHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, innerMaterialized);
            VerticalAlignment top = ArrangementSpec.top;
            HorizontalArrangement rowStart = ColumnSpec.start;
            RowPolicy headerPolicy = RowPolicies.rowPolicy(rowStart, top, composer, 48);
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope headerLocals = composer.currentCompositionLocalMap();
            ProvidedValues headerMaterialized = CompositionLocalsKt.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, headerLocals);
            LayoutHelpers.setKeyHashAndApply(headerHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, headerMaterialized);
            // Without an image, a fixed emoji glyph (sp 16 for rows, sp 20 otherwise) and a spacer
            // of width 8 precede the text; with an image the header starts directly with the text
            // column.
            if (showImage == 0) {
                composer.startReplaceGroup(-1820290698);
                TextComposables.text("\ud83d\udcf0", null, 0L, itemStyle.equals("row") ? UnpackKt.sp(16) : UnpackKt.sp(20), null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262126);
                SpacerKt.spacer(composer, AppTheme.width(8.0f));
            } else {
                composer.startReplaceGroup(-1832800438);
            }
            composer.end(false);
            if (!(1.0F > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            RowWeightModifier weight = new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            ColumnPolicy textPolicy = ModifierKt.columnPolicy(column, start, composer, 0);
            int textHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope textLocals = composer.currentCompositionLocalMap();
            ProvidedValues textMaterialized = CompositionLocalsKt.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, textPolicy);
            NodeUpdater.set(setLocals, composer, textLocals);
            LayoutHelpers.setKeyHashAndApply(textHash, composer, setKeyHash, composer, onReuse);
            NodeUpdater.set(setModifier, composer, textMaterialized);
            // The title is bold at sp 14 for rows and sp 16 otherwise, and a count of 3 is passed
            // for the full card against 2 for compact or row styles.
            TextComposables.text(item.title, null, colors.primaryText, itemStyle.equals("row") ? UnpackKt.sp(14) : UnpackKt.sp(16),
                    FontWeights.bold, null, 0L, null, 0L, 2, false,
                    !itemStyle.equals("compact") && !itemStyle.equals("row") ? 3 : 2, 0, null, composer, 1572864, 384, 241578);
            // The summary appears only outside row style and when it is not blank, after a spacer
            // of height 5, with a count of 2 for compact and 4 for the full card.
            if (!StringHelpers.isBlank(summary) && !itemStyle.equals("row")) {
                composer.startReplaceGroup(-2002806036);
                SpacerKt.spacer(composer, AppTheme.height(emptyModifier, 5.0f));
                TextComposables.text(item.summary, null, colors.secondaryText, UnpackKt.sp(13), null, null, 0L, null, UnpackKt.sp(19), 2,
                        false, itemStyle.equals("compact") ? 2 : 4, 0, null, composer, 24576, 432, 239594);
            } else {
                composer.startReplaceGroup(-2015990956);
            }
            // Closes the summary replace group, the text column and the header row, in that order.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            // The footer row appears when meta holds non-blank text or content is non-blank
            // (noContent 0). A null meta becomes an empty string so the text call always receives
            // a value.
            if (meta != null && !StringHelpers.isBlank(meta) || noContent == 0) {
                composer.startReplaceGroup(1680279614);
                SpacerKt.spacer(composer, AppTheme.height(emptyModifier, 8.0f));
                RowPolicy footerPolicy = RowPolicies.rowPolicy(rowStart, ArrangementSpec.centerVertically, composer, 48);
                int footerHash = Long.hashCode(composer.compoundKeyHash);
                CompositionScope footerLocals = composer.currentCompositionLocalMap();
                ProvidedValues footerMaterialized = CompositionLocalsKt.materialize(composer, fillWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, footerPolicy);
                NodeUpdater.set(setLocals, composer, footerLocals);
                LayoutHelpers.setKeyHashAndApply(footerHash, composer, setKeyHash, composer, onReuse);
                NodeUpdater.set(setModifier, composer, footerMaterialized);
                if (meta == null) {
                    meta = "";
                }
                long metaColor = colors.secondaryText;
                FontFamilyHolder metaFont = FontFamilies.monospace;
                long metaSize = UnpackKt.sp(11);
                if (!(1.0F > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero");
                }
                TextComposables.text(meta, new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), metaColor,
                        metaSize, null, metaFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261992);
                // The details label is dropped only when content and summary are both blank, the
                // same fallback renderItemContent uses for its body; otherwise it is drawn in the
                // accent colour when selected and gradientMid when not.
                if (noContent != 0 && StringHelpers.isBlank(summary)) {
                    composer.startReplaceGroup(1763656815);
                } else {
                    composer.startReplaceGroup(1777867122);
                    TextComposables.text("\u0627\u0644\u062a\u0641\u0627\u0635\u064a\u0644 \u2039", null,
                            isSelected ? RateConstants.accent : RateConstants.gradientMid, UnpackKt.sp(12), FontWeights.semiBold, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058);
                }
                composer.end(false);
                composer.end(true);
            } else {
                composer.startReplaceGroup(1666547854);
            }
            // Closes the footer-or-empty replace group, the inner padded column and the card
            // column; the dialog below is therefore composed after the card, not inside it.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            // The dismiss lambda is remembered once and holds only showDetails; renderItemContent
            // receives item's bits plus 0x30 for the lambda's slot, so the lambda is not compared.
            if ((Boolean) showDetails.getValue()) {
                composer.startReplaceGroup(932197711);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new ItemContentStateLambda(showDetails, (byte) 3);
                    composer.updateRememberedValue(onDismiss);
                }
                renderItemContent(item, (StatePredicate) onDismiss, composer, itemBits | 0x30);
            } else {
                composer.startReplaceGroup(-1181073862);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemRowLambda(item, itemStyle, isSelected, changed, (byte) 1);
        }
    }

    /**
     * Shows a dialog for item whose visibility comes from isVisible, built from four composable
     * lambdas with fixed keys. The body text prefers non-blank content over summary, and a
     * launched effect keyed by item.id runs a remembered lambda for the item.
     */
    public static final void renderItemContent(NewsItem item, StatePredicate isVisible, Composer composer, int changed) {
        composer.startRestartGroup(994742835);
        int dirty = changed | (composer.changed(item) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            String content = item.content;
            String body;
            if (content != null && !StringHelpers.isBlank(content)) {
                body = item.content;
            } else {
                body = item.summary;
            }
            String id = item.id;
            // The effect lambda is rebuilt only when item's bits are exactly 4 or on first
            // composition; an unchanged item keeps the stored one.
            int itemChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object effect = composer.rememberedValue();
            if (itemChanged != 0 || effect == ComposeMarkersKt.empty) {
                effect = new ItemBodyLambda(item, null, (byte) 0);
                composer.updateRememberedValue(effect);
            }
            StatusCardsKt.launchedEffect((TwoArgFunction) effect, composer, id);
            CoroutineUtils.showDialog(
                    isVisible,
                    LambdaFactory.composableLambda(506184315, new DefaultLambda(isVisible, (byte) 1), composer),
                    null,
                    LambdaFactory.composableLambda(-1141178627, new RateSectionLambda(item, body, context, (byte) 1), composer),
                    LambdaFactory.composableLambda(1506425727, new SectionLambda(item, (byte) 2), composer),
                    LambdaFactory.composableLambda(682744256, new SectionItemLambda(item, body, (byte) 1), composer),
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    null,
                    composer,
                    1772598,
                    16276
            );
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The re-run block is a SectionItemLambda with tag 2, taking changed, item and
            // isVisible in that argument order.
            scope.block = new SectionItemLambda((byte) 2, changed, item, isVisible);
        }
    }

    /**
     * Draws item's image at full width with an aspect ratio from its stored size, over a fixed
     * background colour. Bit 2 of defaults means the caller left modifier out: EmptyModifier is
     * used and the modifier slot gets 0x30, so it is not compared.
     */
    public static final void renderIconImage(NewsItem item, ProvidedValues modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-280267115);
        int dirty = (composer.changed(item) ? 4 : 2) | changed;
        int defaultModifier = defaults & 2;
        int bits;
        if (defaultModifier != 0) {
            bits = dirty | 0x30;
        } else {
            bits = dirty | (composer.changed(modifier) ? 32 : 16);
        }
        if (composer.shouldExecute(bits & 1, (bits & 0x13) != 18)) {
            if (defaultModifier != 0) {
                modifier = EmptyModifier.instance;
            }
            ProvidedValues resolved = modifier;
            SourceRegistry registry = IconSource.instance;
            String imageUrl = IconSource.imageUrlFor(item.url);
            // With no URL nothing is drawn: the restart group is closed here and a re-run block
            // with tag 0 is registered, and both paths return before the closing code below.
            if (imageUrl == null) {
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new IconImageLambda(item, resolved, changed, defaults, (byte) 0);
                    return;
                }
                return;
            }
            int width = item.imageWidth;
            int height;
            float ratio;
            // Width over height is clamped to 0.6..3.0, and a missing or non-positive size falls
            // back to 16:9. Example: 1200x800 gives 1.5, 4000x1000 gives 3.0 and 300x600 gives
            // 0.6.
            if (width > 0 && (height = item.imageHeight) > 0) {
                ratio = WeightRange.coerceIn((float) width / height, 0.6f, 3.0f);
            } else {
                ratio = 1.7777778f;
            }
            RemoteImage.image(imageUrl, item.title, CompositionLocalsKt.background(
                    StatusCardsKt.aspectRatio(resolved.then(AppTheme.fillMaxWidth), ratio), ColumnSpec.colorOf(335544320),
                    CompositionLocalsKt.rectangleShape), composer, 1572864);
            modifier = resolved;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconImageLambda(item, modifier, changed, defaults, (byte) 1);
        }
    }

    /**
     * Chooses the rate card layout from style: "compact" gives renderCompactCard, "row" gives
     * renderRowContent and anything else renderContentCard, each in its own replace group. The
     * modifier argument is not forwarded; every layout receives EmptyModifier.
     */
    public static final void renderStyledContent(RateRow rateRow, String style, boolean isSelected, ProvidedValues modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1017856915);
        int dirty = (composer.changed(rateRow) ? 4 : 2) | changed;
        // style's slot is compared only when the caller left it empty, isSelected is always compared,
        // and 0xc00 marks modifier as supplied so it is never compared; 0x493 against 1170
        // extends the skip test to four slots.
        int bits = ((changed & 0x30) == 0 ? dirty | (composer.changed(style) ? 32 : 16) : dirty)
                | (composer.changedBoolean(isSelected) ? 256 : 128) | 0xc00;
        ProvidedValues resolved;
        if (composer.shouldExecute(bits & 1, (bits & 0x493) != 1170)) {
            boolean compact = style.equals("compact");
            EmptyModifier empty = EmptyModifier.instance;
            if (compact) {
                composer.startReplaceGroup(1092053142);
                // Remaps bits for a three-argument callee: rateRow's bits stay, isSelected's bits move
                // from the third slot to the second by shifting right 3 (0x100 becomes 0x20), and
                // 0x180 marks the callee's modifier slot as needing no comparison.
                renderCompactCard(rateRow, isSelected, empty, composer, bits & 0xe | bits >> 3 & 0x70 | 0x180);
                composer.end(false);
            } else if (style.equals("row")) {
                composer.startReplaceGroup(1092055026);
                renderRowContent(rateRow, isSelected, empty, composer, bits & 0xe | bits >> 3 & 0x70 | 0x180);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1092056758);
                renderContentCard(rateRow, isSelected, empty, composer, bits & 0xe | bits >> 3 & 0x70 | 0x180);
                composer.end(false);
            }
            resolved = empty;
        } else {
            composer.skipToGroupEnd();
            // When skipped, the re-run block keeps the caller's modifier; when executed it
            // records EmptyModifier, the modifier that was actually used.
            resolved = modifier;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StyledContentLambda(rateRow, style, isSelected, resolved, changed);
        }
    }

    /**
     * Draws the single-row rate layout: the symbol at sp 18, a spacer of 8, the title, one
     * monospace bold value per source coloured by resolveBarColor, a spacer of 6 and a compact
     * status pill, all vertically centred in a bordered row padded 12 by 11.
     */
    public static final void renderRowContent(RateRow rateRow, boolean isSelected, ProvidedValues modifier, Composer composer, int changed) {
        composer.startRestartGroup(699486760);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rateRow) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(isSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CardColors colors = StatusCardsKt.cardColors(isSelected);
            CornerShape shape = CornerShapes.rounded(14.0f);
            ProvidedValues rowModifier = StatusCardsKt.paddingSymmetric(CompositionLocalsKt.border(CompositionLocalsKt.background(
                    CoroutineUtils.clip(StatusCardsKt.paddingSymmetric(modifier.then(AppTheme.fillMaxWidth), 2.0f, 3.0f), shape),
                    colors.background, CompositionLocalsKt.rectangleShape), 1.0f, colors.border, shape), 12.0f, 11.0f);
            VerticalAlignment centerVertically = ArrangementSpec.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(ColumnSpec.start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues materialized = CompositionLocalsKt.materialize(composer, rowModifier);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(RateKeys.setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(RateKeys.setLocals, composer, locals);
            NodeUpdater.setKeyHash(composer, hashCode, RateKeys.setCompositeKeyHash);
            NodeUpdater.apply(composer, RateKeys.onReuse);
            NodeUpdater.set(RateKeys.setModifier, composer, materialized);
            String symbol = rateRow.symbol;
            List sources = rateRow.sources;
            TextComposables.text(symbol, null, 0L, UnpackKt.sp(18), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
            SpacerKt.spacer(composer, AppTheme.width(8.0f));
            String title = rateRow.title;
            long titleColor = colors.primaryText;
            long titleSize = UnpackKt.sp(14);
            FontWeights semiBold = FontWeights.semiBold;
            float titleWeight;
            // With more than one source the title weight rises from 1.4 to 1.8, while each value
            // keeps weight 1. Example: two sources give the title 1.8 against 2.0 for the values,
            // so the title takes 1.8/3.8 of the shared width.
            if (sources.size() > 1) {
                titleWeight = 1.8f;
            } else {
                titleWeight = 1.4f;
            }
            if (!(titleWeight > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            TextComposables.text(title, new RowWeightModifier(titleWeight > Float.MAX_VALUE ? Float.MAX_VALUE : titleWeight, true),
                    titleColor, titleSize, semiBold, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241576);
            composer.startReplaceGroup(-2073326696);
            // The loop sits in its own replace group, so a change in the number of sources only
            // affects the values inside it.
            for (RateSource source : (List<RateSource>) sources) {
                String label = formatItemLabel(source);
                long sourceColor = resolveBarColor(source, isSelected);
                FontFamilyHolder monospace = FontFamilies.monospace;
                long valueSize = UnpackKt.sp(14);
                FontWeights bold = FontWeights.bold;
                if (!(1.0F > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero");
                }
                TextComposables.text(label, new RowWeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), sourceColor,
                        valueSize, bold, monospace, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, null, composer, 1597440, 24576, 244520);
            }
            composer.end(false);
            SpacerKt.spacer(composer, AppTheme.width(6.0f));
            renderStatusIcon(rateRow.status, rateRow.change, true, composer, 384, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RowRenderLambda(rateRow, isSelected, modifier, changed, (byte) 2);
        }
    }

    /**
     * Draws a pill with an icon and optional text for status. Colour and icon follow the ordinal:
     * 0 uses upColor with an upward arrow, 1 downColor with a downward arrow, 2 stableColor with a
     * horizontal bar. compact selects the smaller sizes, and bit 4 of defaults means
     * compact was left out and becomes false. A STABLE status with null text draws
     * nothing.
     */
    public static final void renderStatusIcon(RateStatus status, String text, boolean compact, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(164983848);
        // status is compared by ordinal rather than by identity, and both status and text
        // are compared regardless of the caller's bits.
        int dirty = (composer.changedInt(status.ordinal()) ? 4 : 2) | changed | (composer.changed(text) ? 32 : 16);
        int defaultCompact = defaults & 4;
        if (defaultCompact != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(compact) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (defaultCompact != 0) {
                compact = false;
            }
            // The early exit closes the restart group itself and registers a block with tag 0; no
            // node or replace group is open yet, so nothing else needs closing.
            if (status == RateStatus.STABLE && text == null) {
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new StatusIconLambda(status, text, compact, changed, defaults, (byte) 0);
                    return;
                }
                return;
            }
            int ordinal = status.ordinal();
            long color;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Preconditions.throwNoWhenBranch();
                        return;
                    }
                    color = RateConstants.stableColor;
                } else {
                    color = RateConstants.downColor;
                }
            } else {
                color = RateConstants.upColor;
            }
            int iconOrdinal = status.ordinal();
            float defaultIconSize = 14.0f;
            ImageVectorHolder icon;
            if (iconOrdinal != 0) {
                if (iconOrdinal != 1) {
                    if (iconOrdinal != 2) {
                        Preconditions.throwNoWhenBranch();
                        return;
                    }
                    // Each icon vector is built once on a 24 by 24 viewport and stored in a static
                    // field of another class; later calls, from any card, reuse that same
                    // instance.
                    icon = WeightRange.removeIcon;
                    if (icon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.Remove", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        SolidFill fill = new SolidFill(TimeStamp.baseColor);
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new MoveToNode(19.0F, 13.0F));
                        nodes.add(new HorizontalToNode(5.0F));
                        nodes.add(new RelativeVerticalToNode(-2.0F));
                        nodes.add(new RelativeHorizontalToNode(14.0F));
                        nodes.add(new RelativeVerticalToNode(2.0F));
                        nodes.add(CloseNode.instance);
                        VectorBuilder.addPath(builder, nodes, 0, fill);
                        icon = builder.build();
                        WeightRange.removeIcon = icon;
                    }
                } else {
                    icon = ArrayUtils.arrowDownwardIcon;
                    if (icon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.ArrowDownward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        SolidFill fill = new SolidFill(TimeStamp.baseColor);
                        PathBuilder path = new PathBuilder((byte) 1);
                        path.moveTo(20.0F, 12.0F);
                        path.lineToRelative(-1.41F, -1.41F);
                        path.lineTo(13.0F, 16.17F);
                        path.verticalLineTo(4.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(12.17F);
                        path.lineToRelative(-5.58F, -5.59F);
                        path.lineTo(4.0F, 12.0F);
                        path.lineToRelative(8.0F, 8.0F);
                        path.lineToRelative(8.0F, -8.0F);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, 0, fill);
                        icon = builder.build();
                        ArrayUtils.arrowDownwardIcon = icon;
                    }
                }
            } else {
                icon = ColumnSpec.arrowUpwardIcon;
                if (icon == null) {
                    VectorBuilder builder = new VectorBuilder("Filled.ArrowUpward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    SolidFill fill = new SolidFill(TimeStamp.baseColor);
                    PathBuilder path = new PathBuilder((byte) 1);
                    path.moveTo(4.0F, 12.0F);
                    path.lineToRelative(1.41F, 1.41F);
                    path.lineTo(11.0F, 7.83F);
                    path.verticalLineTo(20.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineTo(7.83F);
                    path.lineToRelative(5.58F, 5.59F);
                    path.lineTo(20.0F, 12.0F);
                    path.lineToRelative(-8.0F, -8.0F);
                    path.lineToRelative(-8.0F, 8.0F);
                    path.close();
                    VectorBuilder.addPath(builder, path.nodes, 0, fill);
                    icon = builder.build();
                    ColumnSpec.arrowUpwardIcon = icon;
                }
            }
            // 50% corners on all four sides make a fully rounded pill; its background is the
            // status colour at 16% alpha, padded 6 horizontally when compact and 8 otherwise,
            // and 3 vertically.
            CornerPercent half = new CornerPercent(50.0f);
            CornerShape shape = new CornerShape(half, half, half, half);
            EmptyModifier empty = EmptyModifier.instance;
            ProvidedValues pillModifier = StatusCardsKt.paddingSymmetric(CompositionLocalsKt.background(CoroutineUtils.clip(empty, shape),
                    TimeStamp.withAlpha(0.16f, color), CompositionLocalsKt.rectangleShape), compact ? 6.0f : 8.0f, 3.0f);
            VerticalAlignment centerVertically = ArrangementSpec.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(ColumnSpec.start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues materialized = CompositionLocalsKt.materialize(composer, pillModifier);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(RateKeys.setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(RateKeys.setLocals, composer, locals);
            NodeUpdater.setKeyHash(composer, hashCode, RateKeys.setCompositeKeyHash);
            NodeUpdater.apply(composer, RateKeys.onReuse);
            NodeUpdater.set(RateKeys.setModifier, composer, materialized);
            // The icon is 12 wide when compact and 14 otherwise, tinted with the status
            // colour.
            VectorIconKt.icon(icon, null, AppTheme.size(empty, compact ? 12.0f : defaultIconSize), color, composer, 48, 0);
            if (text != null) {
                composer.startReplaceGroup(1671216625);
                SpacerKt.spacer(composer, AppTheme.width(2.0f));
                // text is prefixed with one fixed character before display and drawn
                // monospace and semi-bold in the status colour, at sp 11 when compact and sp
                // 12 otherwise.
                String label = "\u200e".concat(text);
                FontFamilyHolder monospace = FontFamilies.monospace;
                TextComposables.text(label, null, color, UnpackKt.sp(compact ? 11 : 12), FontWeights.semiBold, monospace, 0L, null, 0L,
                        0, false, 1, 0, null, composer, 1572864, 24576, 245546);
            } else {
                composer.startReplaceGroup(1666236630);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusIconLambda(status, text, compact, changed, defaults, (byte) 1);
        }
    }

    /**
     * Draws one source tile: a rounded column filled with the source colour at 14% alpha and
     * bordered at 35%, showing the label above the formatted value. large selects larger text
     * (sp 12 and 21 against 10 and 15) and taller vertical padding (10 against 7).
     */
    public static final void renderSelectableItem(RateSource rateSource, boolean selected, boolean large, ProvidedValues modifier, Composer composer, int changed) {
        composer.startRestartGroup(-2136206261);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rateSource) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(large) ? 256 : 128;
        }
        // With four arguments the modifier slot uses 1024 and 2048, so the skip test below uses
        // 0x493 against 1170, which is 2|16|128|1024.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            CornerShape shape = CornerShapes.rounded(14.0f);
            ProvidedValues itemModifier = StatusCardsKt.paddingSymmetric(CompositionLocalsKt.border(CompositionLocalsKt.background(
                    CoroutineUtils.clip(modifier, shape), TimeStamp.withAlpha(0.14f, rateSource.color), CompositionLocalsKt.rectangleShape),
                    1.0f, TimeStamp.withAlpha(0.35f, rateSource.color), shape), 8.0f, large ? 10.0f : 7.0f);
            HorizontalAlignment centerHorizontally = ArrangementSpec.centerHorizontally;
            ColumnPolicy columnPolicy = ModifierKt.columnPolicy(ColumnSpec.top, centerHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope locals = composer.currentCompositionLocalMap();
            ProvidedValues materialized = CompositionLocalsKt.materialize(composer, itemModifier);
            NodeFactory factory = RateKeys.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(RateKeys.setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(RateKeys.setLocals, composer, locals);
            NodeUpdater.setKeyHash(composer, hashCode, RateKeys.setCompositeKeyHash);
            NodeUpdater.apply(composer, RateKeys.onReuse);
            NodeUpdater.set(RateKeys.setModifier, composer, materialized);
            // The label and the value both take their colour from resolveBarColor, so both follow
            // the selected state in the same way.
            TextComposables.text(rateSource.label, null, resolveBarColor(rateSource, selected), UnpackKt.sp(large ? 12 : 10),
                    FontWeights.medium, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262058);
            String itemLabel = formatItemLabel(rateSource);
            long itemColor = resolveBarColor(rateSource, selected);
            FontFamilyHolder monospace = FontFamilies.monospace;
            TextComposables.text(itemLabel, null, itemColor, UnpackKt.sp(large ? 21 : 15), FontWeights.bold, monospace, 0L, null, 0L,
                    2, false, 1, 0, null, composer, 1572864, 24960, 241450);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SelectableItemLambda(rateSource, selected, large, modifier, changed);
        }
    }

    /**
     * Decides whether the items spread more horizontally than vertically. It takes the absolute x
     * and y gaps between each consecutive pair's top-left corners in root coordinates, sums them,
     * and returns true when the y total is below the x total; fewer than two items return true.
     * Example: corners (0,0), (100,10), (200,15) give gaps (100,10) and (100,5), totals 200 and
     * 15, so true.
     */
    public static final boolean hasSeparatedBounds(ArrayList mutableList) {
        if (mutableList.size() >= 2) {
            List deltas;
            if (mutableList.size() <= 1) {
                deltas = EmptyListHolder.instance;
            } else {
                ArrayList out = new ArrayList<>();
                Object previous = mutableList.get(0);
                int last = mutableList.size() - 1;
                int index = 0;
                while (index < last) {
                    index++;
                    Object current = mutableList.get(index);
                    CollectionItem item = (CollectionItem) current;
                    CollectionItem previousItem = (CollectionItem) previous;
                    // topLeft packs x in the high 32 bits and y in the low 32 bits as float bit
                    // patterns, and each half is unpacked with intBitsToFloat.
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousItem.getBoundsInRoot().topLeft() >> 32))
                            - Float.intBitsToFloat((int) (item.getBoundsInRoot().topLeft() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousItem.getBoundsInRoot().topLeft() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (item.getBoundsInRoot().topLeft() & 0xffffffffL)));
                    // The gap pair is repacked the same way, x high and y low, and later summed by
                    // ParsedPrices.plus.
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    out.add(new ParsedPrices(packed));
                    previous = current;
                }
                deltas = out;
            }
            long total;
            // A single gap is the total by itself; otherwise the gaps are folded from the first,
            // left to right.
            if (deltas.size() == 1) {
                total = ((ParsedPrices) ListUtils.first(deltas)).packedValue;
            } else {
                if (deltas.isEmpty()) {
                    ErrorUtils.throwUnsupported("Empty collection can't be reduced.");
                }
                Object sum = ListUtils.first(deltas);
                int lastIndex = deltas.size() - 1;
                if (1 <= lastIndex) {
                    int i = 1;
                    while (true) {
                        long next = ((ParsedPrices) deltas.get(i)).packedValue;
                        long added = ParsedPrices.plus(((ParsedPrices) sum).packedValue, next);
                        sum = new ParsedPrices(added);
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                total = ((ParsedPrices) sum).packedValue;
            }
            float totalX = Float.intBitsToFloat((int) (total >> 32));
            // Equal totals return false, and so does a NaN total, because the less-than comparison
            // is then false.
            if (!(Float.intBitsToFloat((int) (total & 0xffffffffL)) < totalX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins value and suffix with one space, or returns value alone when suffix is null or blank.
     * Example: value "3.75" with suffix "%" gives "3.75 %".
     */
    public static final String formatItemLabel(RateSource rateSource) {
        String suffix = rateSource.suffix;
        String value = rateSource.value;
        if (suffix == null || StringHelpers.isBlank(suffix)) {
            return value;
        }
        return value + ' ' + rateSource.suffix;
    }

    /**
     * Checks the index pair fromIndex..toIndex against size. A negative fromIndex or a toIndex
     * above size throws IndexOutOfBoundsException naming all three; in range but with fromIndex
     * above toIndex goes to Preconditions.throwIllegalArgument. Example: (2, 5, 10) passes, (6, 5,
     * 10) is the argument case, and (0, 11, 10) gives "fromIndex: 0, toIndex: 11, size: 10".
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (!(fromIndex <= toIndex)) {
                Preconditions.throwIllegalArgument(LayoutHelpers.formatRange(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
                return;
            }
            return;
        }
        throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }

    /**
     * Returns a remembered boolean state that starts false, and launches an effect keyed by
     * inputState that receives the plugin and that state. It opens no group of its own, so
     * it must be called at the same position in its caller on every composition, since its two
     * remembered slots are read in order.
     */
    public static final StateValue rememberInputState(InputState inputState, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposeMarkersKt.empty;
        if (remembered == empty) {
            remembered = KotlinDefaults.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        StateValue state = (StateValue) remembered;
        // invalid is 1 when the caller's bits for inputState are exactly 4 (changed), or
        // when they leave the question open and composer.changed reports a new value; the effect
        // lambda is then rebuilt.
        int invalid = (changed & 0xe ^ 6) > 4 && composer.changed(inputState) || (changed & 6) == 4 ? 1 : 0;
        Object effect = composer.rememberedValue();
        if (invalid != 0 || effect == empty) {
            effect = new InputStateLambda(inputState, state, null, (byte) 14);
            composer.updateRememberedValue(effect);
        }
        StatusCardsKt.launchedEffect((TwoArgFunction) effect, composer, inputState);
        return state;
    }

    /**
     * Orders two packed specs. A spec with bit 0 set comes first; otherwise the sign of the
     * high-float difference decides, except that when both high floats are non-negative and
     * exactly one spec has bit 1 set, that spec comes first. Example: high floats 2.0 and 5.0 with
     * only the second having bit 1 give 1; high floats -1.0 and 5.0 give -1.
     */
    public static final int compareSpecs(long spec, long other) {
        boolean firstBitSet = isFirstBitSet(spec);
        if (firstBitSet != isFirstBitSet(other)) {
            return firstBitSet ? -1 : 1;
        }
        // Math.signum on a float gives -1, 0 or 1, or NaN, which casts to 0, so equal or NaN high
        // parts give 0.
        int signum = (int) Math.signum(unpackHighFloat(spec) - unpackHighFloat(other));
        if (!(Math.min(unpackHighFloat(spec), unpackHighFloat(other)) < 0.0f) && isSecondBitSet(spec) != isSecondBitSet(other)) {
            return isSecondBitSet(spec) ? -1 : 1;
        }
        return signum;
    }

    /**
     * Reports through DefaultSpawnableConstraints.fail only when toInclusive exceeds size; equal
     * values pass.
     */
    public static final void checkToIndex(int toInclusive, int size) {
        if (toInclusive > size) {
            DefaultSpawnableConstraints.fail(toInclusive, size, ") is greater than size (", "toIndex (");
        }
    }

    /**
     * Finds a content provider from a system app that answers the emoji font intent, and builds a
     * font request from its authority, package name and signing certificates. Returns null when no
     * such provider exists or its signatures cannot be read.
     */
    public static ImageLoaderHolder findEmojiFontProvider(Context context) {
        // On API 28 and later a BitmapLoader supplies signatures, and on earlier versions the base
        // EmptyMarker does; both are used through getSignatures below.
        EmptyMarker signatureHelper = Build.VERSION.SDK_INT >= 28 ? new BitmapLoader((byte) 11) : new EmptyMarker((byte) 11);
        PackageManager packageManager = context.getPackageManager();
        WeightRange.checkNotNull("Package manager required to locate emoji font provider", packageManager);
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(intent, 0).iterator();
        ImageLoaderHolder missing;
        ProviderInfo providerInfo;
        // Only a provider from a system app is accepted.
        while (true) {
            boolean hasNext = it.hasNext();
            missing = null;
            // providerInfo is reset to null when the iterator runs out, so a non-system provider
            // seen last is never used.
            if (!hasNext) {
                providerInfo = null;
                break;
            }
            providerInfo = it.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            // A provider whose applicationInfo is null is skipped like a non-system one.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                break;
            }
        }
        EmojiFontRequest request;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                // Each signature's bytes become one certificate entry, and the list is then
                // wrapped in a one-element list, giving a single certificate set.
                Signature[] signatures = signatureHelper.getSignatures(packageManager, packageName);
                ArrayList certificateBytes = new ArrayList<>();
                int length = signatures.length;
                for (; index < length; index++) {
                    certificateBytes.add(signatures[index].toByteArray());
                }
                List certificates = Collections.singletonList(certificateBytes);
                request = new EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", certificates, null, null);
            } catch (PackageManager.NameNotFoundException exception) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", exception);
                request = null;
            }
        } else {
            request = null;
        }
        // missing is always null at this point, so the result is either a loader wrapping the
        // request or null.
        return request != null ? new ImageLoaderHolder(new EmojiLoader(context, request)) : missing;
    }

    /**
     * Wraps a new AsyncFlow over owner, the flag, tableNames and callable, with its last argument
     * null, in a ScopeHolder tagged 12.
     */
    public static final ScopeHolder createAsyncFlow(WrappedResult owner, boolean flag, String[] tableNames, Callable callable) {
        AsyncFlow flow = new AsyncFlow(flag, owner, tableNames, callable, null);
        return new ScopeHolder(flow, (byte) 12);
    }

    /**
     * Walks the tree depth first. Every child is visited even after a failure, because the
     * recursive call is evaluated before success is tested; the result is false when listFiles
     * returns null or any child reports false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            boolean success = true;
            for (File child : files) {
                if (deleteRecursively(child) && success) {
                    success = true;
                } else {
                    success = false;
                }
            }
            return success;
        }
        file.delete();
        return true;
    }

    /**
     * holder must be a CollectionSet or the cast throws ClassCastException; its items are copied
     * into a new String array in the collection's iteration order. singletonSet builds such a
     * holder from one string.
     */
    public static final String[] toStringArray(ResultHolder holder) {
        return (String[]) ((Collection) ((CollectionSet) holder).items).toArray(new String[0]);
    }

    /**
     * Long.hashCode folds the 64-bit key hash into an int as (int) (v ^ (v >>> 32)), the same
     * value every composable here computes inline before creating a node.
     */
    public static final int currentHashCode(Composer composer) {
        return Long.hashCode(composer.compoundKeyHash);
    }

    /**
     * Reads the high 32 bits of packed as a float bit pattern, the layout compareSpecs relies on.
     */
    public static final float unpackHighFloat(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /**
     * Returns false only when the paragraph style's emojiSupport is 1; a missing platform style, a
     * missing paragraph style or any other value gives true.
     */
    public static final boolean isNotSingleLine(TextLayoutHolder holder) {
        PlatformStyle platformStyle = holder.platformStyle;
        ParagraphSpec paragraphStyle;
        EmojiMode mode;
        if (platformStyle != null && (paragraphStyle = platformStyle.paragraphStyle) != null) {
            int support = paragraphStyle.emojiSupport;
            mode = new EmojiMode(support);
        } else {
            mode = null;
        }
        return !(mode != null && mode.value == 1);
    }

    /**
     * The only instance member; every other member is static, so a subclass is needed only to
     * implement this method.
     */
    public abstract List resolveValues(String id, List items);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as it is;
        // callers write throw sneakyThrow(...) so the compiler sees that path end, although the
        // method never returns normally.
        throw (T) thrown;
    }
}
