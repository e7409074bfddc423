/*
 * Renders exchange-rate, fuel or gold price lists as one tall PNG card and opens the system share
 * chooser for it. Each public entry point turns its model list into ShareLine rows. It picks an
 * emoji from the item's name and formats numbers with FormatUtils, then hands the rows to
 * shareCard. shareCard sizes the bitmap from the rows and paints the background, header, logo,
 * timestamp badge, one card or divider per row, and a footer. A single reused Paint is
 * reconfigured before each draw. The image is written to the cache and shared through a
 * FileProvider URI.
 */
package com.solsario.amazonsyria.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import androidx.core.content.FileProvider
import com.solsario.amazonsyria.R
import com.solsario.amazonsyria.data.model.ExchangeRate
import com.solsario.amazonsyria.data.model.FuelPrice
import com.solsario.amazonsyria.data.model.GoldPrice
import java.io.File
import java.io.FileOutputStream

/**
 * Holds no per-call state; colors and typefaces are fixed when the object loads, so equal inputs
 * give identical images.
 */
object ShareHelper {

    /**
     * Image width in pixels; right-aligned and centered positions are derived from it, while left
     * offsets such as 48 and 84 stay fixed.
     */
    private const val WIDTH = 1080
    private val HEADER_START      = Color.parseColor("#3B82F6")
    private val HEADER_END        = Color.parseColor("#60A5FA")
    private val ACCENT            = Color.parseColor("#DC2626")
    private val ACCENT_GOLD       = Color.parseColor("#F59E0B")
    private val BG                = Color.parseColor("#F8FAFC")
    private val CARD              = Color.WHITE
    private val CARD_BORDER       = Color.parseColor("#E2E8F0")
    private val BUY               = Color.parseColor("#E11D48")
    private val SELL              = Color.parseColor("#0284C7")
    private val TEXT_DARK         = Color.parseColor("#0F172A")
    private val FOOTER            = Color.parseColor("#1E40AF")

    /**
     * Dollar rows come first, then euro rows after one divider; for example, 2 dollar rates and 1
     * euro rate give 4 rows.
     */
    fun shareRatesImage(context: Context, title: String, refreshTime: String, dollars: List<ExchangeRate>, euros: List<ExchangeRate>) {
        val rows = mutableListOf<ShareLine>()
        dollars.forEach { r ->
            val icon = when {
                r.name.contains("دمشق") -> "💵"
                r.name.contains("مركزي") -> "🏦"
                else -> "💵"
            }
            rows += ShareLine("$icon  ${r.name}", FormatUtils.formatNumber(r.buy), FormatUtils.formatNumber(r.sell))
        }
        // The divider is added only when euros exist, so a dollar-only card has no separator.
        if (euros.isNotEmpty()) {
            rows += ShareLine("", "", "", isDivider = true)
            euros.forEach { r ->
                rows += ShareLine("💶  ${r.name}", FormatUtils.formatNumber(r.buy), FormatUtils.formatNumber(r.sell))
            }
        }
        shareCard(context, "أسعار الصرف", refreshTime, rows)
    }

    /**
     * Fuel rows reuse the buy slot for the formatted price and the sell slot for the unit; isFuel
     * makes shareCard draw them as one "price  unit" line instead of labeled columns.
     */
    fun shareFuelImage(context: Context, refreshTime: String, fuels: List<FuelPrice>) {
        val rows = fuels.map { f ->
            val icon = when {
                // Matching ignores case, and diesel is tested before gas, so a name matching both
                // gets the truck emoji.
                f.name.contains("مازوت", true) || f.name.contains("diesel", true) -> "🚛"
                f.name.contains("غاز", true) || f.name.contains("gas", true) -> "🧯"
                else -> "⛽"
            }
            ShareLine("$icon  ${f.name}", FormatUtils.formatNumber(f.price), f.unit, isFuel = true)
        }
        shareCard(context, "أسعار الوقود", refreshTime, rows)
    }

    /**
     * Syrian rows come first, then global rows; a divider appears only when both lists are
     * non-empty. If both are empty, the card has only a header and footer.
     */
    fun shareGoldImage(context: Context, refreshTime: String, syrian: List<GoldPrice>, global: List<GoldPrice>) {
        val rows = mutableListOf<ShareLine>()
        if (syrian.isNotEmpty()) {
            syrian.forEach { g ->
                rows += ShareLine("🟡  ${g.karat}", FormatUtils.formatNumber(g.buy), FormatUtils.formatNumber(g.sell))
            }
        }
        if (global.isNotEmpty()) {
            if (syrian.isNotEmpty()) rows += ShareLine("", "", "", isDivider = true)
            global.forEach { g ->
                rows += ShareLine("🌍  ${g.karat}", FormatUtils.formatNumber(g.buy), FormatUtils.formatNumber(g.sell))
            }
        }
        shareCard(context, "أسعار الذهب", refreshTime, rows)
    }

    /**
     * One drawn row; for dividers the three text fields are empty and never read.
     */
    private data class ShareLine(
        val name: String,
        val buy: String,
        val sell: String,
        val isDivider: Boolean = false,
        val isFuel: Boolean = false
    )

    /**
     * Height example for 3 rows and 1 divider: 280 + 3×148 + 52 + 130 + 40 = 946 px.
     */
    private fun shareCard(context: Context, title: String, lastUpdate: String, rows: List<ShareLine>) {
        val headerH   = 280
        val rowH      = 148
        val dividerH  = 52
        val footerH = 130
        var totalRowH = 0
        rows.forEach { totalRowH += if (it.isDivider) dividerH else rowH }
        /**
         * The extra 40 px cover the 28 px gap above the first row and leave 12 px above the
         * footer.
         */
        val totalH = headerH + totalRowH + footerH + 40

        /**
         * ARGB_8888 uses 4 bytes per pixel, so a 946 px card needs about 4.1 MB.
         */
        val bitmap = Bitmap.createBitmap(WIDTH, totalH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint  = Paint(Paint.ANTI_ALIAS_FLAG)

        // ── Background ───────────────────────────────────────
        paint.color = BG
        canvas.drawRect(0f, 0f, WIDTH.toFloat(), totalH.toFloat(), paint)

        // ── Header gradient ──────────────────────────────────
        paint.shader = LinearGradient(0f, 0f, 0f, headerH.toFloat(),
            intArrayOf(HEADER_START, HEADER_END), null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, WIDTH.toFloat(), headerH.toFloat(), paint)
        /**
         * While a shader is set it overrides the color, so it must be cleared or later fills would
         * repeat this gradient.
         */
        paint.shader = null

        // ── Red accent stripe ────────────────────────────────
        paint.shader = LinearGradient(0f, 0f, WIDTH.toFloat(), 0f,
            intArrayOf(ACCENT, ACCENT_GOLD, ACCENT), null, Shader.TileMode.CLAMP)
        /**
         * 12 px stripe along the header's bottom edge, from y=268 to 280.
         */
        canvas.drawRect(0f, (headerH - 12).toFloat(), WIDTH.toFloat(), headerH.toFloat(), paint)
        paint.shader = null

        // ── App logo (circular white background + drawable) ──
        val logoSize   = 140
        val logoCX     = WIDTH / 2f
        val logoCY     = 100f
        paint.color = Color.WHITE
        /**
         * White disc of radius 82 (70 + 12), then a gold ring of the same radius drawn as a
         * stroke.
         */
        canvas.drawCircle(logoCX, logoCY, logoSize / 2f + 12f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
        paint.color = ACCENT_GOLD
        canvas.drawCircle(logoCX, logoCY, logoSize / 2f + 12f, paint)
        /**
         * Back to FILL, which every later rect and text draw expects.
         */
        paint.style = Paint.Style.FILL
        /**
         * If the logo resource fails to decode or load, the error is swallowed and the card keeps
         * the empty white disc.
         */
        try {
            val logoBmp = BitmapFactory.decodeResource(context.resources, R.drawable.app_logo)
            if (logoBmp != null) {
                val scaled = Bitmap.createScaledBitmap(logoBmp, logoSize, logoSize, true)
                canvas.drawBitmap(scaled, logoCX - logoSize / 2f, logoCY - logoSize / 2f, Paint(Paint.ANTI_ALIAS_FLAG))
                // createScaledBitmap can return its source unchanged, so the copy is recycled only
                // when it is a distinct object.
                if (scaled !== logoBmp) scaled.recycle()
                logoBmp.recycle()
            }
        } catch (_: Exception) { }

        // ── Header titles ────────────────────────────────────
        paint.color = Color.WHITE
        paint.textSize = 42f
        paint.typeface = tfTitle
        /**
         * Right alignment anchors the title's end at x=1032, so longer titles grow leftward.
         */
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(title, (WIDTH - 48).toFloat(), 88f, paint)
        // Underline under card title
        paint.strokeWidth = 4f
        paint.color = ACCENT_GOLD
        val titleW = paint.measureText(title)
        /**
         * The underline spans the measured title width, ending at the same right edge, 12 px below
         * the title baseline.
         */
        canvas.drawLine((WIDTH - 48 - titleW), 100f, (WIDTH - 48).toFloat(), 100f, paint)

        paint.color = Color.WHITE
        paint.textSize = 46f
        paint.typeface = tfTitle
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText("أمازون سوريا", 48f, 82f, paint)
        paint.textSize = 22f
        /**
         * Alpha is set after the color because assigning a color also replaces the alpha.
         */
        paint.alpha = 230
        paint.typeface = tfRegular
        canvas.drawText("News • Ads • Trade", 48f, 116f, paint)
        paint.alpha = 255

        // ── Timestamp badge ──────────────────────────────────
        paint.color = Color.WHITE
        paint.alpha = 55
        /**
         * Pill 580 px wide centered at x=540 (250 to 830), 53 px tall; a 28 px corner radius makes
         * the ends fully round.
         */
        val badgeRect = RectF(logoCX - 290f, 195f, logoCX + 290f, 248f)
        canvas.drawRoundRect(badgeRect, 28f, 28f, paint)
        paint.alpha = 255
        paint.color = Color.WHITE
        paint.textSize = 32f
        paint.typeface = tfTitle
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("آخر تحديث: $lastUpdate", logoCX, 232f, paint)

        // ── Rows ─────────────────────────────────────────────
        var y = headerH + 28f

        /**
         * y walks down in list order; each step must add the same height that was summed into
         * totalH.
         */
        rows.forEach { row ->
            if (row.isDivider) {
                // Centered, margin from card edges
                val dividerMargin = 90f
                // Color 0 is fully transparent, so the bar fades out at both ends of the span from
                // x=90 to 990.
                paint.shader = LinearGradient(dividerMargin, 0f, WIDTH - dividerMargin, 0f,
                    intArrayOf(0, ACCENT, ACCENT_GOLD, ACCENT, 0),
                    floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f), Shader.TileMode.CLAMP)
                // A 6 px bar placed 22 px into its 52 px slot.
                canvas.drawRect(dividerMargin, y + 22f, WIDTH - dividerMargin, y + 28f, paint)
                paint.shader = null

                y += dividerH
            } else {
                // Shadow
                paint.color = Color.parseColor("#18000000")
                canvas.drawRoundRect(RectF(46f, y + 8f, WIDTH - 34f, y + rowH - 12f), 26f, 26f, paint)
                // Card
                paint.color = CARD
                // The card is 128 px tall (rowH − 20), leaving a 20 px gap before the next row.
                val card = RectF(40f, y, WIDTH - 40f, y + rowH - 20f)
                canvas.drawRoundRect(card, 26f, 26f, paint)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2.5f
                paint.color = CARD_BORDER
                canvas.drawRoundRect(card, 26f, 26f, paint)
                paint.style = Paint.Style.FILL

                // Left red stripe
                paint.color = ACCENT
                // A 14 px wide rounded strip drawn over the card's left edge.
                canvas.drawRoundRect(RectF(40f, y, 54f, y + rowH - 20f), 26f, 26f, paint)

                // Name
                paint.color = TEXT_DARK
                paint.textSize = 40f
                paint.typeface = tfBody
                paint.textAlign = Paint.Align.RIGHT
                // Name right-aligned at x=1008, 52 px below the card top.
                canvas.drawText(row.name, (WIDTH - 72).toFloat(), y + 52f, paint)

                if (row.isFuel) {
                    paint.color = ACCENT
                    paint.textSize = 48f
                    paint.textAlign = Paint.Align.LEFT
                    paint.typeface = tfBody
                    // Price and unit share one red line at x=84 with a 110 px baseline.
                    canvas.drawText("${row.buy}  ${row.sell}", 84f, y + 110f, paint)
                } else {
                    // Buy sits at x=84 and sell at x=420; labels use a 56 px baseline and values
                    // 112 px.
                    paint.color = BUY
                    paint.textSize = 26f
                    paint.textAlign = Paint.Align.LEFT
                    paint.typeface = tfBody
                    canvas.drawText("شراء", 84f, y + 56f, paint)
                    paint.textSize = 48f
                    canvas.drawText(row.buy, 84f, y + 112f, paint)
                    paint.color = SELL
                    paint.textSize = 26f
                    canvas.drawText("مبيع", 420f, y + 56f, paint)
                    paint.textSize = 48f
                    canvas.drawText(row.sell, 420f, y + 112f, paint)
                }
                y += rowH
            }
        }

        // ── Footer ───────────────────────────────────────────
        val footerTop = (totalH - footerH).toFloat()
        paint.shader = LinearGradient(0f, footerTop, 0f, totalH.toFloat(),
            intArrayOf(FOOTER, HEADER_START), null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, footerTop, WIDTH.toFloat(), totalH.toFloat(), paint)
        paint.shader = null
        // Red accent stripe above footer
        paint.shader = LinearGradient(0f, 0f, WIDTH.toFloat(), 0f,
            intArrayOf(ACCENT, ACCENT_GOLD, ACCENT), null, Shader.TileMode.CLAMP)
        /**
         * 10 px accent stripe drawn after the footer gradient, so it lies on top of the footer's
         * top edge.
         */
        canvas.drawRect(0f, footerTop, WIDTH.toFloat(), footerTop + 10f, paint)
        paint.shader = null

        paint.color = Color.WHITE
        paint.textSize = 36f
        paint.typeface = tfTitle
        paint.textAlign = Paint.Align.CENTER
        /**
         * Baselines sit 68 px and 32 px above the bottom edge.
         */
        canvas.drawText("تطبيق أمازون سوريا", WIDTH / 2f, (totalH - 68).toFloat(), paint)
        paint.textSize = 24f
        paint.alpha = 220
        paint.typeface = tfRegular
        canvas.drawText("News  •  Ads  •  Trade", WIDTH / 2f, (totalH - 32).toFloat(), paint)
        paint.alpha = 255

        // ── Save & Share ─────────────────────────────────────
        try {
            val cacheDir = File(context.cacheDir, "images")
            // getUriForFile throws if no provider path covers this directory; the catch below then
            // only logs it.
            if (!cacheDir.exists()) cacheDir.mkdirs()
            // A millisecond timestamp gives each share its own file, so an earlier image is not
            // overwritten while another app may be reading it.
            val file = File(cacheDir, "amazon_syria_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The bitmap is no longer needed once the PNG is written.
            bitmap.recycle()
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "أسعار من تطبيق أمازون سوريا")
                // The permission lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, "مشاركة صورة الأسعار"))
        } catch (e: Exception) {
            // Any failure while writing, building the URI or launching the chooser is only
            // printed, and nothing is shared.
            e.printStackTrace()
        }
    }

    /**
     * These initialize when the object loads, before any shareCard call; tfTitle and tfBody are
     * both bold sans-serif.
     */
    private val tfTitle   = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    private val tfBody    = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    private val tfRegular = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
}
