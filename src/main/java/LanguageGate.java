public final class LanguageGate extends ScheduledCheck {
    private static int[] codes;
    public static int counter;

    static {
        initCodes();
    }

    private static boolean greaterThan(final int value, final int limit) {
        return value > limit;
    }

    // Once the call count passes the threshold, opens the language menu if no language is stored, else the main menu.
    public final void check() {
        final int previous = counter;
        // The old count is compared, so with step 1 and limit 5 the menu first opens on the
        // seventh call, then on every later call.
        counter = previous + codes[0];
        if (greaterThan(previous, codes[1])) {
            if (!isNonNegative(Settings.lookup("indLanguage"))) {
                Display.clear();
                Display.languageMenu.open();
                return;
            }
            Display.clear();
            Display.mainMenu.open();
        }
    }

    private static void initCodes() {
        codes = new int[2];
        // The step comes out as 1 and the limit as 5.
        codes[0] = " ".length();
        codes[1] = 0xab ^ 0xae;
    }

    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
}
