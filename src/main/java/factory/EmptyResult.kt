package factory

/** A fresh result that holds nothing yet. */
class EmptyResult
