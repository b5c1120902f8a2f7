package c.c.a.a;

import c.c.a.f;

/**
 * Stand-in for the consent library's update result, written from its callers: the state it found.
 */
public class h {

	private final f state;

	public h(f state) {
		this.state = state;
	}

	public f a() {
		return state;
	}
}
