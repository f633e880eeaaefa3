package app.benefit

/** Something that can tell the size an image should be loaded at. */
interface SizeProvider
