package com.google.android.exoplayer2.core;

/**
 * Wrapper class for exposing exoplayer-core resources.
 */
public final class R {

  private R() {
    // Prevent instantiation.
  }

  /** Wrapper class for exposing exoplayer-core attributes. */
  public static final class attr {

    private attr() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core drawables. */
  public static final class drawable {

    private drawable() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core strings. */
  public static final class string {

    private string() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core dimension values. */
  public static final class dimen {

    private dimen() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core color values. */
  public static final class color {

    private color() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core integers. */
  public static final class integer {

    private integer() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core IDs. */
  public static final class id {

    private id() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core layouts. */
  public static final class layout {

    private layout() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing exoplayer-core styles. */
  public static final class style {

    private style() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing ExoPlayer styleables. */
  public static final class styleable {

    private styleable() {
      // Prevent instantiation.
    }
  }

  /** Wrapper class for exposing ExoPlayer menus. */
  public static final class menu {

    private menu() {
      // Prevent instantiation.
    }

  }

}
