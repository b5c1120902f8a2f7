package c.c.a;

/**
 * Stand-in for the consent library's state, written from its callers: the kind of consent given.
 */
public class f {

	public enum Kind {
		UNKNOWN(false), NO_CONSENT(false), NON_PERSONAL_CONSENT_ONLY(false), PERSONAL_CONSENT(true),
		AUTOMATIC_PERSONAL_CONSENT(true);

		private final boolean personalised;

		Kind(boolean personalised) {
			this.personalised = personalised;
		}

		/** Whether ads may be personalised. */
		public boolean a() {
			return personalised;
		}
	}

	private final Kind kind;

	public f(Kind kind) {
		this.kind = kind;
	}

	public Kind a() {
		return kind;
	}
}
