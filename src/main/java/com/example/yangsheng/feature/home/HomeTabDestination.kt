/*
 * Names the home screen and its five tool destinations.
 */
package com.example.yangsheng.feature.home

enum class HomeTabDestination {
    Home,
    Calendar,
    Meridian,
    Meditation,
    Wuxing,
    Sleep
}
