package app.auth.forms

/**
 * A view driven by a presenter; implementers keep the presenter that starts and stops them.
 */
interface PresenterView {
    var presenter: Startable
}
