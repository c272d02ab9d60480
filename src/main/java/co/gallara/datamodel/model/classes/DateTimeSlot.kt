/*
 * Sealed parent that gives DateSlot and TimeSlot one shared type.
 */
package co.gallara.datamodel.model.classes

sealed class DateTimeSlot
