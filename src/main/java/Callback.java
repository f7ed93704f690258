/**
 * Listener interface receiving a start signal and events carrying two strings.
 */
public interface Callback {
  void onStart();

  void onEvent(String s, String s1);
}
