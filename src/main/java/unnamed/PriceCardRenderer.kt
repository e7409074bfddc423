/*
 * Turns metal and currency price data into card rows and draws card pieces on an Android Canvas: a
 * gradient bar and single-line, direction-aware text laid out with StaticLayout. buildRows and
 * buildRowsFor filter the input, pick colors and work out a trend and range per row.
 * drawAlignedText measures the text once, then lays it out again at the capped width. shareCard
 * renders a PNG file on a background dispatcher and shares it through a FileProvider URI and the
 * system chooser.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drawing helpers for the shareable price card, the mapping of price data to
 * card rows, and sharing of the rendered PNG.
 */
object PriceCardRenderer {

    /**
     * FIRSTSTRONG heuristics take direction from the first strongly directional character and fall
     * back to RTL here, or LTR below, when there is none (digits only, for example).
     */
    val rtlHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
    val ltrHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

    /**
     * Replaces the top byte with alpha, expected in 0..255: withAlpha(0xFF112233, 0x80) gives
     * 0x80112233.
     */
    fun withAlpha(color: Int, alpha: Int): Int =
        (color and 0x00FFFFFF) or (alpha shl 24)

    /** Decide whether a row counts as an "up"/"down"/"stable" trend. */
    fun trendDirection(buy: Double?, sell: Double?, trend: String?): Int {
        // A recognised trend word wins in any letter case, so "UP" counts; otherwise the two
        // prices decide, e.g. buy 5.0 and sell 3.0 give +1, and a missing price with no usable
        // word gives 0.
        val explicit = trend?.lowercase(Locale.ROOT)
        val dir = when {
            explicit != null && explicit in listOf("up", "down", "stable") -> explicit
            buy != null && sell != null -> when {
                buy > sell -> "up"
                buy < sell -> "down"
                else -> "stable"
            }
            else -> "stable"
        }
        return when (dir) { "up" -> +1; "down" -> -1; else -> 0 }
    }

    // ──────────────────────────────────────────────────────────────
    // Bidi-aware text drawing
    // ──────────────────────────────────────────────────────────────

    /**
     * Draw the card's horizontal gradient bar (blue -> green -> orange) from
     * [left] to [right]. With [rounded] the bar ends are fully rounded.
     */
    fun drawGradientBar(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        height: Float,
        rounded: Boolean,
    ) {
        // A new Paint and gradient are built on every call; null positions spread the three colors
        // evenly and CLAMP repeats the end colors past the edges.
        val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                left, 0f, right, 0f,
                intArrayOf(0xFF2F80ED.toInt(), 0xFF27AE60.toInt(), 0xFFF2994A.toInt()),
                null, Shader.TileMode.CLAMP,
            )
        }
        if (rounded) {
            val rect = RectF(left, top, right, top + height)
            // A corner radius of half the height makes both ends semicircles.
            canvas.drawRoundRect(rect, height / 2f, height / 2f, barPaint)
        } else {
            canvas.drawRect(left, top, right, height + top, barPaint)
        }
    }

    /**
     * Draw [text] as a single line anchored at [anchorX] (aligned per [alignment]),
     * limited to [maxTotalWidth] and vertically centered around [centerY].
     * Returns the drawn width in px.
     */
    fun drawAlignedText(
        canvas: Canvas,
        text: String,
        paint: TextPaint,
        anchorX: Float,
        centerY: Float,
        alignment: TextAlignment,
        direction: TextDirectionHeuristic,
        maxTotalWidth: Float,
    ): Float {
        // This first layout at a wide 4000 px only measures the natural single-line width.
        val measured = buildLayout(text, paint, 4000, direction)
        val lineW = minOf(measured.getLineWidth(0), maxTotalWidth)
        // One pixel over the rounded-up width keeps text that fits from being ellipsized by
        // rounding, while text wider than maxTotalWidth gets an end ellipsis; a 120.4 px line
        // gives width 122.
        val wrapWidth = ceil(lineW.toDouble()).toInt() + 1
        val layout = buildLayout(text, paint, wrapWidth, direction)
        var x = anchorX
        when (alignment) {
            // Alignment shifts the start point: with anchorX 300 and lineW 120.4, ALIGN_END draws
            // from 179.6.
            TextAlignment.ALIGN_END -> x -= lineW
            TextAlignment.ALIGN_CENTER -> x -= lineW / 2f
            TextAlignment.ALIGN_START -> {}
        }
        canvas.save()
        // Moving up by half the layout height centers the line on centerY; save and restore keep
        // the translation from affecting later drawing.
        canvas.translate(x, centerY - layout.height / 2f)
        layout.draw(canvas)
        canvas.restore()
        // The capped width is returned so callers can place neighbouring items.
        return lineW
    }

    /**
     * The cap equals the 4000 px measuring width, so text is never cut short of that.
     */
    fun drawText(
        canvas: Canvas,
        text: String,
        paint: TextPaint,
        anchorX: Float,
        centerY: Float,
        alignment: TextAlignment,
        direction: TextDirectionHeuristic,
    ): Float {
        return drawAlignedText(canvas, text, paint, anchorX, centerY, alignment, direction, 4000f)
    }

    fun buildLayout(
        text: String,
        paint: TextPaint,
        width: Int,
        direction: TextDirectionHeuristic,
    ): StaticLayout {
        // Width is raised to at least 1 because the builder rejects zero; one line, end ellipsis
        // and no font padding make the layout height the line height used for centering.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(direction)
            .setMaxLines(1)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setIncludePad(false)
            .build()
    }

    // ──────────────────────────────────────────────────────────────
    // Data → rows
    // ──────────────────────────────────────────────────────────────

    fun buildRows(
        sections: List<GoldRow>,
        primary: Boolean,
    ): List<PriceRow> {
        // Keeps items whose isGlobal result equals primary, so each call returns one of the two
        // groups.
        val metalItems = sections.filter { EmojiMapper.isGlobal(it.name) == primary }
        return metalItems.map { gp ->
            val beli = gp.buy ?: gp.sell
            val siti = gp.high ?: gp.alt

            // Icon color depends on metal type and, for gold only, on primary.
            val iconColor: Int = when (EmojiMapper.parseMetal(gp.name)) {
                EmojiMapper.MetalType.GOLD -> Color.parseColor(if (primary) "#2563EB" else "#D97706")
                EmojiMapper.MetalType.SILVER -> 0xFF94A3B8.toInt()
                EmojiMapper.MetalType.PLATINUM -> 0xFF22D3EE.toInt()
                EmojiMapper.MetalType.PALLADIUM -> 0xFF8B5CF6.toInt()
            }

            // Trend and range use beli (buy, else sell) and siti (high, else alt), while the
            // labels show raw buy and sell; a range equal to the dash placeholder becomes null.
            PriceRow(
                emoji = EmojiMapper.getMetalEmoji(gp.name),
                itemName = gp.name,
                iconColor = iconColor,
                options = listOf(
                    PriceLabel(if (primary) 0xFFFF8F7E.toInt() else 0xFFFBBF24.toInt(), "شراء", PriceFormat.formatPrice(gp.buy), null),
                    PriceLabel(if (primary) 0xFF7CC4F5.toInt() else 0xFFC4B5FD.toInt(), "مبيع", PriceFormat.formatPrice(gp.sell), null),
                ),
                rangeText = PriceFormat.formatRange(beli, siti).takeIf { it != "—" } ?: null,
                trendDirection = trendDirection(beli, siti, gp.trend),
            )
        }
    }

    fun buildRowsFor(
        sections: List<CurrencyRow>,
        secondary: CurrencyKind,
    ): List<PriceRow> {
        // Only rows whose parsed kind equals secondary are kept, so every result row gets the same
        // icon color.
        val currencyItems = sections.filter {
            EmojiMapper.parseCurrency(it.name) == secondary
        }

        return currencyItems.map { pc ->
            val beliVal = pc.buy ?: pc.sell
            val sitiVal = pc.high ?: pc.alt

            val iconColor: Int = when (secondary) {
                CurrencyKind.PRIMARY -> 0xFF10B981.toInt()
                CurrencyKind.SECONDARY -> 0xFF3B82F6.toInt()
                CurrencyKind.BEHIND -> 0xFF8B5CF6.toInt()
            }

            PriceRow(
                emoji = EmojiMapper.getCurrencyEmoji(pc.name),
                itemName = pc.name,
                iconColor = iconColor,
                options = listOf(
                    PriceLabel(0xFFFF8F7E.toInt(), "شراء", PriceFormat.formatPrice(pc.buy), null),
                    PriceLabel(0xFF7CC4F5.toInt(), "مبيع", PriceFormat.formatPrice(pc.sell), null),
                ),
                rangeText = PriceFormat.formatRange(beliVal, sitiVal).takeIf { it != "—" } ?: null,
                trendDirection = trendDirection(beliVal, sitiVal, pc.trend),
            )
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Paints, sections and sharing
    // ──────────────────────────────────────────────────────────────

    fun textPaint(typeface: Typeface, size: Float, color: Int): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = size
        paint.color = color
        paint.typeface = typeface
        return paint
    }

    /** With exactly one section, returns it copied with its first property cleared. */
    fun simplifySingleSection(sections: ArrayList<PriceSection>): List<PriceSection> {
        if (sections.size == 1) {
            return sections.map { it.copy(null) }
        }
        return sections
    }

    /**
     * Renders the card image off the main thread and opens the system share
     * sheet for it. Shows a toast if the image could not be created or shared.
     */
    suspend fun shareCard(
        context: Context,
        title: String,
        subtitle: String,
        footer: String,
        sections: List<PriceSection>,
    ) {
        try {
            // Rendering runs on Dispatchers.Default; the intent and toast code resumes on the
            // caller's dispatcher.
            val file: File = withContext(Dispatchers.Default) {
                renderPriceCardFile(sections, context, title, subtitle, footer)
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws and the toast is shown.
            val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/png"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, "$title — دليل الأسعار\nwww.price-guide.example")
            // Read permission on the URI lets the receiving app open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, "مشاركة الأسعار")
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the coroutine stop normally instead of showing the
            // error toast.
            throw e
        } catch (e: Exception) {
            Toast.makeText(context, "تعذّر إنشاء الصورة، حاول مرة أخرى", Toast.LENGTH_SHORT).show()
        }
    }
}
