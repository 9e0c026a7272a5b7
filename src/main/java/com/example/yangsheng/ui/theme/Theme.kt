/*
 * Builds a light Material 3 colour scheme from the app palette and applies it, together with the
 * app typography, to any content wrapped in YangshengTheme.
 */
package com.example.yangsheng.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import palette.AppColors
import palette.AppTypography

/**
 * onSecondary reuses onPrimary and onSurface reuses onBackground, and roles not named here keep
 * the lightColorScheme defaults.
 */
private val colorScheme = lightColorScheme(
    primary = AppColors.primary,
    onPrimary = AppColors.onPrimary,
    secondary = AppColors.secondary,
    onSecondary = AppColors.onPrimary,
    tertiary = AppColors.tertiary,
    background = AppColors.background,
    onBackground = AppColors.onBackground,
    surface = AppColors.surface,
    onSurface = AppColors.onBackground
)

@Composable
fun YangshengTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        content = content
    )
}
