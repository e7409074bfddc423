/*
 * Renders a price card to a PNG in the app cache or, in its other mode, starts two background
 * jobs. The kind byte picks the mode and decides how value and the four generic fields are read:
 * mode 1 holds the section list, a Context and three strings, while mode 0 holds an item source,
 * settings, store and category, plus a scope set later. Callers go through invoke, which calls
 * create to clone the task and then runs invokeSuspend on the clone. The render path sizes the
 * bitmap from the rows, paints it top to bottom, writes the file and returns it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import com.solsario.amazonsyria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CreateImageTask extends ArityContinuation implements TwoArgFunction {
    /**
     * 0 selects the launch path and any other value the rendering path; create and invokeSuspend
     * both switch on it.
     */
    public final byte kind;
    /**
     * Not final because create on a kind 0 task assigns the scope here after construction; for
     * kind 1 it holds the section list.
     */
    public Object value;
    /**
     * These four hold different types per kind and are cast back in each branch, so the casts must
     * match the constructor that was used.
     */
    public final Object first;
    public final Object second;
    public final Serializable third;
    public final Object fourth;

    /**
     * Kind 1 constructor: the list goes in value and the three strings in second to fourth.
     */
    public CreateImageTask(List list, Context context, String badge, String lastUpdate, String note, TaskContinuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.value = list;
        this.first = context;
        this.second = badge;
        this.third = lastUpdate;
        this.fourth = note;
    }

    @Override
    public final TaskContinuation create(Object receiver, TaskContinuation continuation) {
        switch (this.kind) {
            case 0:
                // The kind 0 clone is built without a scope, so the receiver is written into value
                // afterwards for invokeSuspend to read.
                CreateImageTask createImageTask = new CreateImageTask((ItemSource) this.first, (Settings) this.second, (Store) this.third, (Category) this.fourth, continuation);
                createImageTask.value = receiver;
                return createImageTask;
            default:
                // Kind 1 clones carry the same inputs over; only the continuation differs.
                return new CreateImageTask((List) this.value, (Context) this.first, (String) this.second, (String) this.third, (String) this.fourth, continuation);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                // Both branches are the same: a fresh clone runs with UnitResult.INSTANCE as its
                // starting result, so invoke never changes this task's own fields.
                return ((CreateImageTask) create((TaskScope) scope, (TaskContinuation) completion)).invokeSuspend(UnitResult.INSTANCE);
            default:
                return ((CreateImageTask) create((TaskScope) scope, (TaskContinuation) completion)).invokeSuspend(UnitResult.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // The incoming result goes through throwOnFailure before any work starts, in both
                // branches.
                ResultUtils.throwOnFailure(result);
                TaskScope taskScope = (TaskScope) this.value;
                ItemSource itemSource = (ItemSource) this.first;
                Settings settings = (Settings) this.second;
                Store store = (Store) this.third;
                // Two jobs are launched in the same scope; only the handle from the second launch
                // is returned.
                CoroutineUtils.launch(taskScope, null, null, new ItemLambda(itemSource, settings, store, null, (byte) 2), 3);
                return CoroutineUtils.launch(taskScope, null, null, new RefreshLambda(itemSource, (Category) this.fourth, null, (byte) 5), 3);
            default:
                ResultUtils.throwOnFailure(result);
                List<RowTemplate> sections = (List) this.value;
                ArrayList<RowTemplate> trimmedSections = new ArrayList<>();
                // At most 40 rows in total make it onto the card.
                int remaining = 40;
                // Example: sections with 30 and 25 rows keep 30 and then 10, and a third section
                // is dropped because remaining is 0. A section with no rows is still kept, header
                // included, while remaining is above 0.
                for (RowTemplate rowTemplate : sections) {
                    if (remaining <= 0) {
                        break;
                    }
                    List keptRows = CollectionHelpers.take(rowTemplate.rows, remaining);
                    remaining -= keptRows.size();
                    // The copy built here carries the trimmed row list, so every later loop sees
                    // at most 40 rows.
                    trimmedSections.add(RowTemplate.copyWith(rowTemplate, keptRows, 1));
                }
                Context context = (Context) this.first;
                String badge = (String) this.second;
                String lastUpdate = (String) this.third;
                String note = (String) this.fourth;
                TypefaceSet typefaceSet = new TypefaceSet(context);
                int height = 0;
                // Height is 84 per header plus 214 per row (a 196 px card and an 18 px gap) plus
                // 730, which is the 460 px top area before the first section and the 270 px
                // footer. Example: a headed section with 3 rows and a headless one with 2 rows
                // gives 84 + 5 × 214 + 730 = 1884.
                for (RowTemplate section : trimmedSections) {
                    if (section.header != null) {
                        height += 84;
                    }
                    height += section.rows.size() * 214;
                }
                height += 730;
                // Width is fixed at 1080 px; every x coordinate below assumes it, with a 48 px
                // margin on both sides (48 to 1032).
                Bitmap bitmap = Bitmap.createBitmap(1080, height, Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float totalHeight = height;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                TileMode tileMode = TileMode.CLAMP;
                // The background takes three full-size passes: a vertical linear gradient, then
                // two translucent radial glows, one near the top right and one on the left at 55%
                // of the height.
                paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, totalHeight, -16510935, -16044701, tileMode));
                canvas.drawRect(0.0f, 0.0f, 1080.0f, totalHeight, paint);
                paint.setShader(new RadialGradient(960.0f, 200.0f, 520.0f, PriceCardRenderer.withAlpha(-13664019, 110), 0, tileMode));
                canvas.drawRect(0.0f, 0.0f, 1080.0f, totalHeight, paint);
                paint.setShader(new RadialGradient(100.0f, totalHeight * 0.55f, 560.0f, PriceCardRenderer.withAlpha(-14980262, 90), 0, tileMode));
                canvas.drawRect(0.0f, 0.0f, 1080.0f, totalHeight, paint);
                // The shader must be cleared, or later setColor fills would still paint with the
                // last gradient.
                paint.setShader(null);
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);
                // decodeResource can return null; the watermark and the header logo are then both
                // skipped.
                if (logo != null) {
                    // The flags turn on anti-aliasing and bitmap filtering; alpha 11 of 255 makes a
                    // faint watermark.
                    Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    watermarkPaint.setAlpha(11);
                    // The 820 px square runs from x 130 to 950, so it is centred horizontally, and
                    // its top is 300 px above mid-height.
                    float logoTop = (0.5f * totalHeight) - 300.0f;
                    canvas.drawBitmap(logo, null, new RectF(130.0f, logoTop, 950.0f, logoTop + 820.0f), watermarkPaint);
                }
                paint.setColor(PriceCardRenderer.withAlpha(Color.WHITE, 20));
                // Dot grid over the header band: rows at y 24, 58 … 262 and columns from x 30 in
                // 34 px steps, 8 by 31 dots.
                for (float dotY = 24.0f; dotY < 290.0f; dotY += 34.0f) {
                    for (float dotX = 30.0f; dotX < 1080.0f; dotX += 34.0f) {
                        canvas.drawCircle(dotX, dotY, 2.0f, paint);
                    }
                }
                // Circles of radius 100 and then 92 at (936, 140) leave an 8 px coloured ring
                // around a white disc that frames the logo.
                paint.setColor(-14275);
                canvas.drawCircle(936.0f, 140.0f, 100.0f, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(936.0f, 140.0f, 92.0f, paint);
                if (logo != null) {
                    Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    // The 174 px logo square is centred on the same point (849 + 87 = 936, 53 + 87
                    // = 140).
                    canvas.drawBitmap(logo, null, new RectF(849.0f, 53.0f, 1023.0f, 227.0f), logoPaint);
                    // Recycled here because this is its last use; drawing it after this would
                    // throw.
                    logo.recycle();
                }
                TextPaint titlePaint = PriceCardRenderer.createPaint(typefaceSet.headlineFont, 100.0f, Color.WHITE);
                TextDirectionHeuristic rtlHeuristic = PriceCardRenderer.rtlHeuristic;
                // Title and tagline are right-aligned at x 810, left of the logo ring, using the
                // right-to-left heuristic.
                PriceCardRenderer.drawAlignedText(canvas, "\u0633\u0648\u0642 \u0627\u0644\u0646\u062c\u0645\u0629", titlePaint, 810.0f, 112.0f, TextAlignment.RIGHT, rtlHeuristic, 4000.0f);
                PriceCardRenderer.drawAlignedText(canvas, "\u0623\u0633\u0639\u0627\u0631  \u2022  \u0623\u062e\u0628\u0627\u0631  \u2022  \u062a\u062c\u0627\u0631\u0629", PriceCardRenderer.createPaint(typefaceSet.taglineFont, 34.0f, -14275), 810.0f, 196.0f, TextAlignment.RIGHT, rtlHeuristic, 4000.0f);
                PriceCardRenderer.drawGradientBar(canvas, 48.0f, 262.0f, 1032.0f, 8.0f, true);
                TextPaint badgePaint = PriceCardRenderer.createPaint(typefaceSet.headlineFont, 58.0f, -16048316);
                // Badge width is the text's first-line width plus 90 px, 45 on each side. Example:
                // 200 px of text gives a 290 px pill from x 742 to 1032, with the text centred at
                // 887.
                float badgeWidth = PriceCardRenderer.buildLayout(badge, badgePaint, 4000, rtlHeuristic).getLineWidth(0) + 90.0f;
                float badgeLeft = 1032.0f - badgeWidth;
                paint.setShader(new LinearGradient(badgeLeft, 0.0f, 1032.0f, 0.0f, -8054, -679925, TileMode.CLAMP));
                // The pill is 96 px high with 48 px corners, so its ends are fully round.
                canvas.drawRoundRect(new RectF(badgeLeft, 316.0f, 1032.0f, 412.0f), 48.0f, 48.0f, paint);
                paint.setShader(null);
                PriceCardRenderer.drawAlignedText(canvas, badge, badgePaint, 1032.0f - (badgeWidth / 2.0f), 366.0f, TextAlignment.CENTER, rtlHeuristic, 4000.0f);
                // This left column is held to x 48..478 by right alignment at 478 and a 430 px
                // maximum width; lastUpdate is laid out with the left-to-right heuristic.
                PriceCardRenderer.drawAlignedText(canvas, "\u0622\u062e\u0631 \u062a\u0639\u062f\u064a\u0644 \u0644\u0644\u0623\u0633\u0639\u0627\u0631", PriceCardRenderer.createPaint(typefaceSet.taglineFont, 27.0f, PriceCardRenderer.withAlpha(Color.WHITE, 170)), 478.0f, 336.0f, TextAlignment.RIGHT, rtlHeuristic, 430.0f);
                PriceCardRenderer.drawAlignedText(canvas, lastUpdate, PriceCardRenderer.createPaint(typefaceSet.bodyFont, 31.0f, -14275), 478.0f, 374.0f, TextAlignment.RIGHT, PriceCardRenderer.ltrHeuristic, 430.0f);
                // The note is drawn only when it is non-null and not blank; the height does not
                // change either way.
                if (!(note == null || StringHelpers.isBlank(note))) {
                    PriceCardRenderer.drawAlignedText(canvas, note, PriceCardRenderer.createPaint(typefaceSet.footerFont, 26.0f, PriceCardRenderer.withAlpha(Color.WHITE, 150)), 478.0f, 412.0f, TextAlignment.RIGHT, rtlHeuristic, 430.0f);
                }
                // y starts at 460 and grows by exactly the amounts in the height sum, so the last
                // row ends 270 px above the bottom, where the footer begins.
                float y = 460.0f;
                for (RowTemplate section : trimmedSections) {
                    if (section.header != null) {
                        TextPaint headerPaint = PriceCardRenderer.createPaint(typefaceSet.headlineFont, 42.0f, -14275);
                        // drawAlignedText returns the width it drew, which ends the divider 26 px
                        // left of the header text.
                        float headerWidth = PriceCardRenderer.drawAlignedText(canvas, section.header, headerPaint, 1032.0f, y + 42.0f, TextAlignment.RIGHT, PriceCardRenderer.rtlHeuristic, 984.0f);
                        paint.setColor(PriceCardRenderer.withAlpha(Color.WHITE, 50));
                        paint.setStrokeWidth(2.0f);
                        float lineEnd = (1032.0f - headerWidth) - 26.0f;
                        // The divider is drawn only when it would be longer than 20 px (48 to past
                        // 68). Example: a 300 px header puts lineEnd at 706.
                        if (lineEnd > 68.0f) {
                            canvas.drawLine(48.0f, y + 44.0f, lineEnd, y + 44.0f, paint);
                        }
                        y += 84.0f;
                    }
                    for (PriceRow priceRow : (List<PriceRow>) section.rows) {
                        Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        RectF cardRect = new RectF(48.0f, y, 1032.0f, y + 196.0f);
                        // Each card gets a fresh paint: a faint horizontal gradient fill, then a 2
                        // px outline over the same rectangle.
                        cardPaint.setShader(new LinearGradient(48.0f, 0.0f, 1032.0f, 0.0f, PriceCardRenderer.withAlpha(Color.WHITE, 22), PriceCardRenderer.withAlpha(Color.WHITE, 12), TileMode.CLAMP));
                        canvas.drawRoundRect(cardRect, 36.0f, 36.0f, cardPaint);
                        cardPaint.setShader(null);
                        cardPaint.setStyle(Style.STROKE);
                        cardPaint.setStrokeWidth(2.0f);
                        cardPaint.setColor(PriceCardRenderer.withAlpha(Color.WHITE, 46));
                        canvas.drawRoundRect(cardRect, 36.0f, 36.0f, cardPaint);
                        cardPaint.setStyle(Style.FILL);
                        int rowColor = priceRow.color;
                        List labels = priceRow.labels;
                        cardPaint.setColor(rowColor);
                        // A 10 px accent bar in the row's colour sits at the card's right edge,
                        // inset 28 px at top and bottom.
                        canvas.drawRoundRect(new RectF(1020.0f, y + 28.0f, 1030.0f, y + 196.0f - 28.0f), 5.0f, 5.0f, cardPaint);
                        float centerY = y + 62.0f;
                        cardPaint.setColor(PriceCardRenderer.withAlpha(rowColor, 70));
                        // The name is centred in a circle at x 954, y + 62: first a translucent
                        // fill of the row colour, then a stronger outline.
                        canvas.drawCircle(954.0f, centerY, 44.0f, cardPaint);
                        cardPaint.setStyle(Style.STROKE);
                        cardPaint.setStrokeWidth(2.0f);
                        cardPaint.setColor(PriceCardRenderer.withAlpha(rowColor, 190));
                        canvas.drawCircle(954.0f, centerY, 44.0f, cardPaint);
                        cardPaint.setStyle(Style.FILL);
                        PriceCardRenderer.drawAlignedText(canvas, priceRow.name, PriceCardRenderer.createPaint(typefaceSet.bodyFont, 40.0f, Color.WHITE), 954.0f, centerY, TextAlignment.CENTER, PriceCardRenderer.rtlHeuristic, 4000.0f);
                        // changeRight is the right edge of the change pill, or its start at 74
                        // when there is no change; the price width below depends on it.
                        float changeRight = 74.0f;
                        if (priceRow.change != null) {
                            int trend = priceRow.trend;
                            // Falling, rising and unchanged prices each get their own colour.
                            int changeColor;
                            // Only -1 and 1 get their own colours; any other nonzero trend gets
                            // the neutral colour but still an arrow, since showArrow tests trend
                            // != 0, and that arrow points up only if trend > 0.
                            if (trend == -1) {
                                changeColor = -495247;
                            } else if (trend == 1) {
                                changeColor = -13315175;
                            } else {
                                changeColor = -7035976;
                            }
                            TextPaint changePaint = PriceCardRenderer.createPaint(typefaceSet.bodyFont, 29.0f, changeColor);
                            TextDirectionHeuristic ltrHeuristic = PriceCardRenderer.ltrHeuristic;
                            float changeTextWidth = PriceCardRenderer.buildLayout(priceRow.change, changePaint, 4000, ltrHeuristic).getLineWidth(0);
                            boolean showArrow = trend != 0;
                            // Pill width is the text width plus 56 px, or 84 px when an arrow is
                            // shown. Example: 100 px of text with an arrow gives 184 px, so
                            // changeRight becomes 258.
                            float pillWidth = changeTextWidth + (showArrow ? 84.0f : 56.0f);
                            Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            pillPaint.setColor(PriceCardRenderer.withAlpha(changeColor, 60));
                            changeRight += pillWidth;
                            canvas.drawRoundRect(new RectF(74.0f, centerY - 27.0f, changeRight, centerY + 27.0f), 27.0f, 27.0f, pillPaint);
                            if (showArrow) {
                                float arrowX = changeRight - 24.0f;
                                Path path = new Path();
                                // The triangle is 24 px wide with its right corner 24 px inside
                                // the pill's edge; rising puts the base 8 px below centre and the
                                // tip 10 px above, and falling mirrors it.
                                if (trend > 0) {
                                    path.moveTo(arrowX, 8.0f + centerY);
                                    path.lineTo(arrowX - 24.0f, centerY + 8.0f);
                                    path.lineTo(arrowX - 12.0f, centerY - 10.0f);
                                } else {
                                    path.moveTo(arrowX, centerY - 8.0f);
                                    path.lineTo(arrowX - 24.0f, centerY - 8.0f);
                                    path.lineTo(arrowX - 12.0f, 10.0f + centerY);
                                }
                                path.close();
                                pillPaint.setColor(changeColor);
                                canvas.drawPath(path, pillPaint);
                                // The text ends 36 px left of the arrow's right corner, which
                                // leaves 12 px clear of the triangle.
                                PriceCardRenderer.drawAlignedText(canvas, priceRow.change, changePaint, arrowX - 36.0f, centerY, TextAlignment.RIGHT, ltrHeuristic, 4000.0f);
                            } else {
                                // Without an arrow the text is centred in the pill.
                                PriceCardRenderer.drawAlignedText(canvas, priceRow.change, changePaint, (pillWidth / 2.0f) + 74.0f, centerY, TextAlignment.CENTER, ltrHeuristic, 4000.0f);
                            }
                        }
                        // The price is right-aligned at 886, just left of the name circle, and may
                        // use the space back to 24 px past the pill, but never less than 120 px.
                        // Examples: no change gives 788; changeRight 258 gives 604.
                        float priceMaxWidth = 886.0f - (changeRight + 24.0f);
                        PriceCardRenderer.drawAlignedText(canvas, priceRow.price, PriceCardRenderer.createPaint(typefaceSet.priceFont, 46.0f, Color.WHITE), 886.0f, centerY, TextAlignment.RIGHT, rtlHeuristic, priceMaxWidth < 120.0f ? 120.0f : priceMaxWidth);
                        float labelTop = y + 114.0f;
                        int index = 0;
                        int labelCount = labels.size();
                        // The count is raised to 1 so an empty label list does not divide by zero;
                        // the loop then draws nothing.
                        if (labelCount < 1) {
                            labelCount = 1;
                        }
                        // Labels split 930 px into equal chips with 16 px gaps, placed right to
                        // left from x 1002. Example: 3 labels give (930 − 32) / 3 ≈ 299.3 px each,
                        // the first spanning 702.7..1002 and the last ending at x 72.
                        float labelWidth = (930.0f - (labelCount - 1) * 16.0f) / labelCount;
                        for (Object next : labels) {
                            int nextIndex = index + 1;
                            // index only goes negative after int overflow, which
                            // throwIndexOverflow reports.
                            if (index >= 0) {
                                PriceLabel priceLabel = (PriceLabel) next;
                                float labelRight = 1002.0f - index * (16.0f + labelWidth);
                                float labelLeft = labelRight - labelWidth;
                                RectF labelRect = new RectF(labelLeft, labelTop, labelRight, labelTop + 72.0f);
                                int labelColor = priceLabel.color;
                                cardPaint.setShader(new LinearGradient(labelLeft, 0.0f, labelRight, 0.0f, PriceCardRenderer.withAlpha(labelColor, 95), PriceCardRenderer.withAlpha(labelColor, 40), TileMode.CLAMP));
                                canvas.drawRoundRect(labelRect, 24.0f, 24.0f, cardPaint);
                                cardPaint.setShader(null);
                                cardPaint.setStyle(Style.STROKE);
                                cardPaint.setStrokeWidth(2.0f);
                                cardPaint.setColor(PriceCardRenderer.withAlpha(labelColor, 170));
                                canvas.drawRoundRect(labelRect, 24.0f, 24.0f, cardPaint);
                                cardPaint.setStyle(Style.FILL);
                                float labelCenterY = labelTop + 36.0f;
                                PriceCardRenderer.drawText(canvas, priceLabel.title, PriceCardRenderer.createPaint(typefaceSet.labelFont, 27.0f, PriceCardRenderer.withAlpha(Color.WHITE, 205)), labelRight - 22.0f, labelCenterY, TextAlignment.RIGHT, PriceCardRenderer.rtlHeuristic);
                                float textX = labelLeft + 22.0f;
                                // A non-blank hint is drawn first from the left padding, and the
                                // value then starts 14 px after the width it returned.
                                if (priceLabel.hint != null) {
                                    if (!StringHelpers.isBlank(priceLabel.hint)) {
                                        textX = PriceCardRenderer.drawAlignedText(canvas, priceLabel.hint, PriceCardRenderer.createPaint(typefaceSet.labelFont, 27.0f, PriceCardRenderer.withAlpha(Color.WHITE, 215)), textX, labelCenterY + 3.0f, TextAlignment.LEFT, PriceCardRenderer.rtlHeuristic, 4000.0f) + 14.0f + textX;
                                    }
                                }
                                PriceCardRenderer.drawText(canvas, priceLabel.value, PriceCardRenderer.createPaint(typefaceSet.valueFont, 46.0f, labelColor), textX, labelCenterY, TextAlignment.LEFT, PriceCardRenderer.ltrHeuristic);
                                index = nextIndex;
                            } else {
                                ArrayUtils.throwIndexOverflow();
                                throw null;
                            }
                        }
                        // Advances by the same 214 used in the height sum.
                        y += 214.0f;
                    }
                }
                // The footer fills the last 270 px of the fixed 730.
                float footerTop = totalHeight - 270.0f;
                paint.setShader(new LinearGradient(0.0f, 0.0f, 1080.0f, 0.0f, -16109709, -15378240, TileMode.CLAMP));
                canvas.drawRect(0.0f, footerTop, 1080.0f, totalHeight, paint);
                paint.setShader(null);
                PriceCardRenderer.drawGradientBar(canvas, 0.0f, footerTop, 1080.0f, 10.0f, false);
                PriceCardRenderer.drawAlignedText(canvas, "www.starmarket.example", PriceCardRenderer.createPaint(typefaceSet.bodyFont, 54.0f, Color.WHITE), 540.0f, 84.0f + footerTop, TextAlignment.CENTER, PriceCardRenderer.ltrHeuristic, 4000.0f);
                PriceCardRenderer.drawAlignedText(canvas, "\u062d\u0645\u0651\u0644 \u062a\u0637\u0628\u064a\u0642 \u0633\u0648\u0642 \u0627\u0644\u0646\u062c\u0645\u0629 \u0648\u062a\u0627\u0628\u0639 \u0627\u0644\u0623\u0633\u0639\u0627\u0631 \u0644\u062d\u0638\u0629 \u0628\u0644\u062d\u0638\u0629", PriceCardRenderer.createPaint(typefaceSet.labelFont, 33.0f, PriceCardRenderer.withAlpha(Color.WHITE, 230)), 540.0f, footerTop + 152.0f, TextAlignment.CENTER, rtlHeuristic, 984.0f);
                PriceCardRenderer.drawAlignedText(canvas, "\u0627\u0644\u0623\u0633\u0639\u0627\u0631 \u0627\u0633\u062a\u0631\u0634\u0627\u062f\u064a\u0629 \u0648\u0642\u062f \u062a\u062e\u062a\u0644\u0641 \u0645\u0646 \u0645\u0646\u0637\u0642\u0629 \u0644\u0623\u062e\u0631\u0649", PriceCardRenderer.createPaint(typefaceSet.footerFont, 25.0f, PriceCardRenderer.withAlpha(Color.WHITE, 140)), 540.0f, footerTop + 214.0f, TextAlignment.CENTER, rtlHeuristic, 984.0f);
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(3.0f);
                paint.setColor(PriceCardRenderer.withAlpha(-14275, 90));
                // The outer frame is inset 16 px on every side with 46 px corners, and is drawn
                // last so it lies over everything else.
                canvas.drawRoundRect(new RectF(16.0f, 16.0f, 1064.0f, totalHeight - 16.0f), 46.0f, 46.0f, paint);
                paint.setStyle(Style.FILL);
                try {
                    File cacheDir = context.getCacheDir();
                    File imagesDir = new File(cacheDir, "images");
                    // The mkdirs result is not checked; if the directory is missing, listFiles
                    // returns null and opening the stream below throws an IOException.
                    imagesDir.mkdirs();
                    // Cached images older than six hours are deleted.
                    long cutoff = System.currentTimeMillis() - 21600000;
                    File[] cachedFiles = imagesDir.listFiles();
                    if (cachedFiles != null) {
                        for (File cached : cachedFiles) {
                            // Files last modified before now minus 21,600,000 ms are deleted; a
                            // failed delete is ignored.
                            if (cached.lastModified() < cutoff) {
                                cached.delete();
                            }
                        }
                    }
                    // The current time in the name gives each render its own file.
                    File outFile = new File(imagesDir, "star_market_" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                    Throwable failure = null;
                    try {
                        // PNG is lossless, so the quality value 100 has no effect; the File is
                        // returned once compress completes.
                        bitmap.compress(CompressFormat.PNG, 100, fileOutputStream);
                        return outFile;
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        // The stream is closed on every path, with any failure from compress
                        // passed along.
                        RateItemMapper.closeFinally(fileOutputStream, failure);
                    }
                } catch (IOException e) {
                    // IOExceptions from the cache directory or the stream are rethrown unchecked
                    // through sneakyThrow.
                    throw sneakyThrow(e);
                } finally {
                    // The bitmap is recycled on every path, after the write has finished or
                    // failed.
                    bitmap.recycle();
                }
        }
    }

    /**
     * Kind 0 constructor; value stays null until create stores the scope.
     */
    public CreateImageTask(ItemSource itemSource, Settings settings, Store store, Category category, TaskContinuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.first = itemSource;
        this.second = settings;
        this.third = store;
        this.fourth = category;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
