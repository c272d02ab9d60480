/*
 * Pairs each content topic kind with its lowercase string name.
 */
package app.content

enum class ContentTopicType(val typeName: String) {
  LiveTopic("live_topic"),
  Course("course")
}
