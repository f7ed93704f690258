import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AutoTest {
	private Deck deck;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	// alive on screen 74 of map 1, at the first of three route points, hit points full, no cards
	@Before
	public void reset() {
		// Clearing the log keeps answered and log from matching requests sent by earlier tests.
		Emulator.chat().removeAllElements();
		deck = Deck.create();
		// At 100 of 100 hit points, the scores helper below expects no score request.
		deck.hp = deck.maxHp = deck.baseHp = 100;
		deck.mapId = 1;
		deck.route.points = new Pipeline[3];
		deck.route.step = 0;
		deck.hand.removeAllElements();
		Screen.current = 74;
	}

	@After
	public void stop() {
		Session.reset();
	}

	private static Card card(int id, int duration, int secondsAgo) {
		Card card = new Card();
		card.info = new RecordType();
		card.info.id = (short) id;
		card.duration = duration;
		// Started secondsAgo before now, so a duration of 10 started 8 seconds ago leaves 2
		// seconds.
		card.startTime = (int) (System.currentTimeMillis() / 1000L) - secondsAgo;
		return card;
	}

	// plays one step and returns whether each score request, 17 and 16, was sent
	private static String scores() throws InterruptedException {
		new DanhHeo().play();
		Emulator.drain();
		// If both requests were sent this gives 1716, only 16 gives 16, and neither gives an empty
		// string.
		return (Emulator.answered(6, "17") ? "17" : "") + (Emulator.answered(6, "16") ? "16" : "");
	}

	@Test
	public void sessionRunsDanhHeoStepAfterStepUntilReset() throws Exception {
		deck.hp = 0;
		Session.start(new DanhHeo());
		// More than two parts means at least two revive checks were answered, so Session ran two
		// or more steps.
		Emulator.await(() -> Emulator.log().split("request 2 #").length > 2);
		Session.reset();
		assertNull(Session.running);
	}

	@Test
	public void danhHeoAsksToBeRevivedWhenDead() throws Exception {
		deck.hp = 0;
		new DanhHeo().play();
		Emulator.awaitAnswer(2, "1");
	}

	@Test
	public void danhHeoEndsTheAutoOnMap20OrAtTheRoutesLastPoint() throws Exception {
		deck.mapId = 20;
		Session.start(new DanhHeo());
		Emulator.await(() -> Session.running == null);

		deck.mapId = 1;
		deck.route.step = 2;
		Session.start(new DanhHeo());
		Emulator.await(() -> Session.running == null);
	}

	@Test
	public void danhHeoRevealsScreen74FirstThenDiscardsAndShuffles() throws Exception {
		Screen.current = 3;
		new DanhHeo().play();
		// Off screen 74, the first step is expected to reveal screen 74.
		Emulator.awaitAnswer(3, "74 -2 -1 -1");

		Screen.current = 74;
		assertEquals("", scores());
		assertTrue(Emulator.answered(4, "69 -1"));
		assertTrue(Emulator.answered(5, "221"));
	}

	@Test
	public void danhHeoScoresBelowHalfAndBelowThreeQuartersUnlessEffect21HasTwoSecondsLeft() throws Exception {
		deck.hp = 49;
		assertEquals("1716", scores());

		Emulator.chat().removeAllElements();
		deck.hp = 74;
		// At 74, below three quarters of 100, card 21 with 2 seconds left still holds back both
		// scores.
		deck.hand.addElement(card(21, 10, 8));
		assertEquals("", scores());

		Emulator.chat().removeAllElements();
		deck.hand.removeAllElements();
		// With 1 second left on card 21, score 16 is expected, and card 20 does not block it.
		deck.hand.addElement(card(21, 10, 9));
		deck.hand.addElement(card(20, 10, 0));
		assertEquals("16", scores());
	}

	@Test
	public void autoTaskStepsThroughStatesAsSessionRunsIt() throws Exception {
		BaseTask.configuration.group = 0;
		Session.start(new AutoTask("20S"));
		// This is the format BaseTask.process writes: id 6, state 0 and then 1, and both sizes
		// zero.
		Emulator.awaitAnswer(7, "6 1 0 0");
		assertTrue(Emulator.answered(7, "6 0 0 0"));

		Context context = new Context();
		context.state = 16;
		assertFalse(new AutoTask("20S").isEnabled(context));
		context.state = 17;
		assertTrue(new AutoTask("20S").isEnabled(context));
	}

	@Test
	public void autoTaskSubmitsOnceAtState3WhenTheConfigurationIsReady() throws Exception {
		Context context = new Context();
		context.state = 3;
		// Group 0 is outside 23 to 25, so nothing is submitted, yet the state still moves from 3
		// to 4.
		BaseTask.configuration.group = 0;
		new AutoTask("notReady").process(context, (byte) 0, (byte) 0);
		assertEquals(4, context.state);

		context.state = 3;
		BaseTask.configuration.group = 24;
		AutoTask task = new AutoTask("ready");
		task.process(context, (byte) 0, (byte) 0);
		task.process(context, (byte) 0, (byte) 0);
		Emulator.drain();
		assertTrue(Emulator.answered(8, ""));
		assertTrue(Emulator.answered(9, "ready ljnkpro975"));
		// The number of parts minus one counts the answered submits, so the second process call
		// sends none.
		assertEquals(1, Emulator.log().split("request 9 #").length - 1);
		assertEquals(4, context.state);
	}

	@Test
	public void stateLinesTypedAtTheServerReachTheValuesAndTheChosenAutoActsOnThem() throws Exception {
		// Each line is a state id followed by numbers: hp 40, max 90 and base 60.
		GameServer.broadcast("30 40 90 60");
		GameServer.broadcast("31 5");
		GameServer.broadcast("32 1 4");
		GameServer.broadcast("33 21 10 7 3");
		GameServer.broadcast("34 3");
		GameServer.broadcast("36 24");
		// Parsing fails, so applyState returns false before any field changes.
		GameServer.broadcast("30 seven");
		// Sent last and awaited as the sign that the lines before it were applied.
		GameServer.broadcast("35 7");
		Emulator.await(() -> Player.getInstance().taskCount == 7);
		assertEquals("40 90 60 5 1 4 3 24", deck.hp + " " + deck.maxHp + " " + deck.baseHp + " " + deck.mapId + " "
				+ deck.route.step + " " + deck.route.points.length + " " + Screen.current + " " + BaseTask.configuration.group);
		Card second = (Card) deck.hand.elementAt(1);
		assertEquals("2 7 3", deck.hand.size() + " " + second.info.id + " " + second.duration);
		assertTrue(System.currentTimeMillis() / 1000L - second.startTime <= 1);
		// a state packet that is not numbers is shown, and changes nothing
		assertTrue(Emulator.logged("seven"));

		// Row 0 is DanhHeo, and the screen 3 set above leads it to reveal screen 74.
		Display.mainMenu.selected = 0;
		Display.mainMenu.choose();
		Emulator.awaitAnswer(3, "74 -2 -1 -1");
	}

	@Test
	public void eachChoiceOfReturnNvStartsANewOneThatEndsOnceTheTaskCountPassesItsStart() throws Exception {
		GameServer.broadcast("35 3");
		Emulator.await(() -> Player.getInstance().taskCount == 3);
		Display.mainMenu.selected = 2;
		Display.mainMenu.choose();
		Thread.sleep(1200);
		assertTrue(Session.running != null);
		// A task count of 4 passes the starting count of 3, so the check ends the session.
		GameServer.broadcast("35 4");
		Emulator.await(() -> Session.running == null);

		// chosen again, it starts from task count 4
		Display.mainMenu.choose();
		Thread.sleep(1200);
		assertTrue(Session.running != null);
	}
}
