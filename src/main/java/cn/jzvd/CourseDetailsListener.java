/*
 * Callback interface with one method, screenPlay, taking no arguments and returning nothing.
 */
package cn.jzvd;

public interface CourseDetailsListener {
  void   screenPlay();
}
