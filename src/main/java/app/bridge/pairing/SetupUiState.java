package app.bridge.pairing;

import java.util.List;

import app.monitor.BridgeConfig;
import app.monitor.LocationChoice;
import app.staff.LocationState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Everything the setup flow reads to draw itself.
 *
 * @property step the current [SetupStep]
 * @property locations the locations that can be chosen; may be empty
 * @property locationsNotice why no locations can be shown, or null
 * @property location the chosen location, or null while still choosing
 * @property bridge the paired bridge, or null while still choosing
 */
public final class SetupUiState {

	/**
	 * step and locations must not be null, because hashCode calls hashCode on both without a
	 * check.
	 */
	public final SetupStep step;
	public final List locations;
	public final LocationState locationsNotice;
	public final LocationChoice location;
	public final BridgeConfig bridge;

	public SetupUiState(
		final SetupStep step, final List locations, final LocationState locationsNotice,
		final LocationChoice location, final BridgeConfig bridge
	) {
		this.step = step;
		this.locations = locations;
		this.locationsNotice = locationsNotice;
		this.location = location;
		this.bridge = bridge;
	}

	/** Copies {@code src}; each bit set in {@code mask} keeps the matching field of {@code src} instead of the given value. */
	public static SetupUiState copy(
		final SetupUiState src, final SetupStep step, final List locations,
		final LocationState locationsNotice, final LocationChoice location,
		final BridgeConfig bridge, final int mask
	) {
		// Mask bits: 1 step, 2 locations, 4 locationsNotice, 8 location, 0x10 bridge. A set bit
		// keeps src's value. For example, mask 0x1B keeps everything but locationsNotice, so only
		// the given notice changes. Mask 0x1F returns a copy equal to src and ignores every given
		// value.
		return new SetupUiState(
			(mask & 1) != 0 ? src.step : step,
			(mask & 2) != 0 ? src.locations : locations,
			(mask & 4) != 0 ? src.locationsNotice : locationsNotice,
			(mask & 8) != 0 ? src.location : location,
			(mask & 0x10) != 0 ? src.bridge : bridge
		);
	}

	/** The initial state: loading, with no locations, notice, location or bridge. */
	public SetupUiState() {
		this(SetupStep.LoadingLocations, CollectionsKt.emptyList(), null, null, null);
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof SetupUiState)) return false;
		final SetupUiState that = (SetupUiState) other;
		// locationsNotice is an enum (SetupContent switches on it), so comparing by identity is
		// exact. The other nullable fields go through Intrinsics.areEqual.
		return this.step == that.step && Intrinsics.areEqual(this.locations, that.locations)
			&& this.locationsNotice == that.locationsNotice
			&& Intrinsics.areEqual(this.location, that.location) && Intrinsics.areEqual(this.bridge, that.bridge);
	}

	@Override
	public int hashCode() {
		int result = this.step.hashCode();
		result = 31 * result + this.locations.hashCode();
		result = 31 * result + (this.locationsNotice == null ? 0 : this.locationsNotice.hashCode());
		result = 31 * result + (this.location == null ? 0 : this.location.hashCode());
		result = 31 * result + (this.bridge == null ? 0 : this.bridge.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SetupUi(step=" + this.step + ", locations=" + this.locations
			+ ", locationsNotice=" + this.locationsNotice + ", location=" + this.location
			+ ", bridge=" + this.bridge + ")";
	}

}
