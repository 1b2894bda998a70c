/*
 * Declares an empty interface that FeedbackViewModel implements, with no members.
 */
package id.lanmevia.project.ui.feedback

interface IFeedbackViewModel {
}
