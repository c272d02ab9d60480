/*
 * Lets older screens name ShimmerPlaceholderLayout as FakeLoadingView.
 */
package co.drasalix.gallara.view

typealias FakeLoadingView = ShimmerPlaceholderLayout
