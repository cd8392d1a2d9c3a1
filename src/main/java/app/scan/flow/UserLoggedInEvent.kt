package app.scan.flow

/** Posted on the event bus when UserSession.login has stored a login's token. */
class UserLoggedInEvent
