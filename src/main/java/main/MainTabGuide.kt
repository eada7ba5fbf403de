package main

/**
 * The guide over MainActivity's bottom tabs. MainActivity only keeps a reference to it; nothing in
 * the tree creates or shows one.
 */
class MainTabGuide
