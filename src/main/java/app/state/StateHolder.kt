package app.state

/** Per-manager state of a default DataManager; starts empty. */
class StateHolder
