package c.c.a;

import android.content.Context;

/**
 * Stand-in for the consent library's singleton, written from its callers. Nothing is asked here: the
 * state stays UNKNOWN unless a test sets another, and each request answers the registered listener
 * through the methods it implements.
 */
public class d {

	/** The listener that the consent requests answer. */
	public interface b_2 {
		/** The consent information was updated. */
		void a(c.c.a.a.h data);

		/** The consent state, and whether the user just changed it. */
		void a(f consentState, boolean updated);
	}

	private static final d instance = new d();
	private f state = new f(f.Kind.UNKNOWN);
	private b_2 listener;

	public static d c() {
		return instance;
	}

	/** The current consent state. */
	public f b() {
		return state;
	}

	/** For tests only: the state that a user's answer would give. */
	public void setState(f state) {
		this.state = state;
	}

	public void a(b_2 listener) {
		this.listener = listener;
	}

	/** Updates the consent information for the given setup. */
	public void a(Context context, q setup) {
		listener.a(new c.c.a.a.h(state));
	}

	/** Asks for consent where needed: nothing is asked here, so the state is unchanged. */
	public void a(Context context, q setup, f current) {
		listener.a(current, false);
	}
}
