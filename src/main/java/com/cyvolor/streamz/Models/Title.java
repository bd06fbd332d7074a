package com.cyvolor.streamz.Models;

/**
 * The title object of a News post.
 */
public class Title {
}
