/*
 * Starts the game to its login screen and finds the game_edit EditText by resource name, then
 * calls SoftInput.showSoftInput on the activity. The first test checks the field's styling, the
 * visible keyboard, that a text change reaches the listener, and that only the first back-key
 * press is consumed. The second test shows that a later call restyles the same field, moves
 * reporting to the new listener and makes back consumed again. JUnit builds a new instance for
 * each test, so each test gets its own game, field and lists.
 */
package com.galbelix.slotmachine.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbelix.slotmachine.GameDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SoftInput on the running MainActivity styles game_edit, shows the keyboard and reports the text. */
@RunWith(RobolectricTestRunner.class)
public class SoftInputTest {
	GameDriver game = GameDriver.startToLogin();
	EditText field = game.activity.findViewById(
			game.activity.getResources().getIdentifier("game_edit", "id", game.activity.getPackageName()));
	List<String> first = new ArrayList<>();
	List<String> second = new ArrayList<>();

	boolean back(int pAction) {
		// Returns whether the field consumed the key; true is read as back being taken by
		// SoftInput.
		return field.dispatchKeyEvent(new KeyEvent(pAction, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showsTheKeyboardForTheStyledFieldAndReportsTyping() {
		// Arguments give hint "PIN", text "12", numeric input, password masking, a length limit of
		// 4 and the listener.
		SoftInput.showSoftInput(game.activity, "PIN", "12", true, true, 4, first::add);
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
		assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals("PIN", field.getHint().toString());
		assertEquals("12", field.getText().toString());
		assertEquals(2, field.getSelectionStart());
		assertTrue(shadowOf((InputMethodManager) game.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.isSoftInputVisible());

		// Inserting "345" after "12" is cut by the limit of 4 to "1234", and the listener receives
		// that single resulting text.
		field.getText().insert(field.getSelectionStart(), "345");
		assertEquals("1234", field.getText().toString());
		assertEquals(List.of("1234"), first);

		// Only one back-down is consumed; the following up and any later down pass through.
		assertTrue(back(KeyEvent.ACTION_DOWN));
		assertFalse(back(KeyEvent.ACTION_UP));
		assertFalse(back(KeyEvent.ACTION_DOWN));
	}

	@Test
	public void aNewShowRestylesReplacesTheListenerAndRearmsBack() {
		SoftInput.showSoftInput(game.activity, "PIN", "12", true, true, 4, first::add);
		back(KeyEvent.ACTION_DOWN);
		// A null hint shows as empty, -1 leaves no length filter, and the cursor ends after all 11
		// characters.
		SoftInput.showSoftInput(game.activity, null, "hello world", false, false, -1, second::add);
		assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
		assertNull(field.getTransformationMethod());
		assertEquals(0, field.getFilters().length);
		assertEquals("", field.getHint().toString());
		assertEquals(11, field.getSelectionEnd());

		field.append("!");
		// The replaced listener receives nothing more.
		assertEquals(List.of(), first);
		// restyling already re-reports the old text "12" to the new listener (the watcher stays on)
		assertEquals(List.of("12", "hello world", "hello world!"), second);
		assertTrue(back(KeyEvent.ACTION_DOWN));
	}
}
