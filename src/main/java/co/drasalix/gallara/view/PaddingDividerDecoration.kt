/*
 * Lets older screens name BottomDividerDecoration as PaddingDividerDecoration.
 */
package co.drasalix.gallara.view

typealias PaddingDividerDecoration = BottomDividerDecoration
