package c.c.a;

/**
 * Stand-in for a setting of the consent library's setup, written from its callers.
 */
public enum g {
	a
}
