package app.scan.flow

/** Posted on the event bus when UserSession stores new user info. */
class UserInfoChangedEvent
