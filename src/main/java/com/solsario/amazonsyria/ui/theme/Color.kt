/*
 * Defines the app's fixed palette as top-level Compose Color constants, grouped into brand colors,
 * a dark set, a light set and start/end pairs for card gradients. Each value is a 32-bit ARGB
 * literal whose leading FF byte makes it fully opaque, so 0xFF0B3D91 has red 0x0B, green 0x3D and
 * blue 0x91.
 */
package com.solsario.amazonsyria.ui.theme

import androidx.compose.ui.graphics.Color

// ── Brand ────────────────────────────────────────────────────────────
val Primary        = Color(0xFF0B3D91)
val PrimarySoft    = Color(0xFF3D5A80)
val Accent         = Color(0xFFFFB800)
val GreenUp        = Color(0xFF10B981)
val OrangeDown     = Color(0xFFEF4444)
/**
 * Same value as DarkTextSecondary, but a separate constant, so editing one leaves the other
 * unchanged.
 */
val GrayStable     = Color(0xFF94A3B8)

// ── Dark Theme ───────────────────────────────────────────────────────
val DarkBackground = Color(0xFF0F172A)
val DarkCard       = Color(0xFF1A2332)
val DarkSurface    = Color(0xFF1E293B)
val DarkTextPrimary   = Color(0xFFF1F5F9)
val DarkTextSecondary = Color(0xFF94A3B8)

// ── Light Theme ──────────────────────────────────────────────────────
val LightBackground  = Color(0xFFF5F7FA)
val LightCard        = Color(0xFFFFFFFF)
val LightSurface     = Color(0xFFFFFFFF)
/**
 * Same value as DarkBackground, so light-mode text takes the dark theme's background color.
 */
val LightTextPrimary   = Color(0xFF0F172A)
val LightTextSecondary = Color(0xFF475569)
val LightBorder      = Color(0xFFE2E8F0)

// ── Currency Card Gradients ──────────────────────────────────────────
val CurBuyStart   = Color(0xFFE8877A)
val CurBuyEnd     = Color(0xFFC45C4E)
val CurSellStart  = Color(0xFF5BA3C9)
val CurSellEnd    = Color(0xFF2E6B8A)

val SyGoldBuyStart  = Color(0xFFFBBF24)
val SyGoldBuyEnd    = Color(0xFFD97706)
val SyGoldSellStart = Color(0xFF8B5CF6)
val SyGoldSellEnd   = Color(0xFF6D28D9)

val GlGoldBuyStart  = Color(0xFF60A5FA)
val GlGoldBuyEnd    = Color(0xFF2563EB)
val GlGoldSellStart = Color(0xFF475569)
val GlGoldSellEnd   = Color(0xFF1E293B)

val FuelPetrolStart = Color(0xFFF97316)
val FuelPetrolEnd   = Color(0xFFC2410C)
val FuelDieselStart = Color(0xFF3B82F6)
val FuelDieselEnd   = Color(0xFF1E40AF)
/**
 * Same value as GreenUp, kept as its own constant.
 */
val FuelGasStart    = Color(0xFF10B981)
val FuelGasEnd      = Color(0xFF047857)
