/*
 * Exercises the JSON classes on the text shapes the app receives. It covers nested containers read
 * back through get as text to parse again, string escapes in both directions, empty and trailing
 * array slots, and malformed input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonTest {
	@Test
	public void nestedArraysAndObjectsComeBackAsTextThatParsesAgain() throws Exception {
		JsonObject result = new JsonObject(" {\"listBS\" : [ {\"id\":\"1\",\"name\":\"Le Van An\"}, {\"id\":\"2\"} ], \"page\":{\"n\":3}}");
		JsonArray list = new JsonArray(result.get("listBS"));
		assertEquals(2, list.length());
		assertEquals("Le Van An", ((JsonObject) list.get(0)).get("name"));
		assertEquals("2", ((JsonObject) list.get(1)).get("id"));
		assertEquals("3", new JsonObject(result.get("page")).get("n"));
	}

	@Test
	public void stringsResolveTheirEscapesBothWays() throws Exception {
		JsonArray strings = new JsonArray("[\"say \\\"hi\\\"\",\"a\\\\b\",\"\\/bacsi\",\"line\\nnext\",\"\\u0110\\u00e0 N\\u1eb5ng\"]");
		assertEquals("say \"hi\"", strings.get(0));
		assertEquals("a\\b", strings.get(1));
		assertEquals("/bacsi", strings.get(2));
		assertEquals("line\nnext", strings.get(3));
		assertEquals("Đà Nẵng", strings.get(4));
		// toString escapes quotes, backslashes and newlines again, so the text parses back to
		// equal values.
		JsonArray again = new JsonArray(strings.toString());
		for (int i = 0; i < strings.length(); i++) {
			assertEquals(strings.get(i), again.get(i));
		}
	}

	@Test
	public void aLeadingCommaIsAnEmptySlotAndATrailingOneIsIgnored() throws Exception {
		// A leading comma leaves a slot that get reports as not found; in "[1,]" the trailing
		// comma adds nothing.
		JsonArray leading = new JsonArray("[,1]");
		assertEquals(2, leading.length());
		assertEquals("1", leading.get(1));
		try {
			leading.get(0);
			fail("an empty slot reads as not found");
		} catch (JsonException expected) {
		}
		assertEquals(1, new JsonArray("[1,]").length());
		assertEquals(0, new JsonArray("[ ]").length());
	}

	@Test
	public void brokenTextAndMissingKeysThrow() {
		// Each text breaks one rule: an unclosed object, a missing comma, a missing colon, an
		// unterminated string, the unknown escape \x, a missing '[' and a colon where a value
		// belongs. Texts that start with '{' go to JsonObject.
		String[] broken = { "{\"a\":1", "[\"a\" \"b\"]", "{\"a\" 1}", "[\"open", "[\"bad \\x\"]", "listBS", "[1,:]" };
		for (String text : broken) {
			try {
				if (text.startsWith("{")) {
					new JsonObject(text);
				} else {
					new JsonArray(text);
				}
				fail("parsed broken text " + text);
			} catch (JsonException expected) {
			}
		}
		try {
			new JsonObject("{\"id\":\"1\"}").get("name");
			fail("a missing key reads as not found");
		} catch (JsonException expected) {
		}
	}
}
