/*
 * Computes a fixed Boolean circuit of AND, OR, XOR and NOT over the word fields of a CipherState,
 * so each bit position of the words runs the same circuit in parallel. The constructor keeps the
 * CipherState it is given, and transform reads and rewrites that object's words in place without
 * returning anything, so every result is passed on only through the state. A caller loads the
 * state's words before calling transform and reads results from the state afterwards. Many words
 * serve as both input and scratch, so a second call on the same state starts from the words the
 * first call left behind.
 */
package unnamed;

/**
 * Bitslice transform.
 */
final class BitsliceTransform implements BlockTransform {

	/**
	 * The state is held by reference, so every change transform makes is visible to any other holder
	 * of the same CipherState.
	 */
	private CipherState state;

	/**
	 * The state is stored as given, not copied. A null state is accepted here and makes transform
	 * throw NullPointerException on its first field access.
	 */
	BitsliceTransform(CipherState state) {
		this.state = state;
	}

	// Boolean circuit over the shared state words; input and output are not read or written here.
	@Override
	public final void transform(byte[] input, byte[] output) {

		// Each operator here is bitwise, so every bit position of the words is evaluated on its
		// own by the same circuit. Many words are reused as scratch and overwritten several times.
		// The statement order therefore carries the data flow: moving a line past a later write to
		// one of its operands changes the result. Words read before any write in this method, such
		// as w26, w66, w139, w42 and w124, must already hold their values when transform is called.
		state.w1 = ((state.w26) & (state.w66));
		// Together with the line above and the two below, this builds w1 = ((w26 & w66) ^ w139 |
		// w42) & ~w124 in place. Per bit, w26=1, w66=1, w139=0, w42=0, w124=0 gives 1 at each of
		// the four steps; the same bits with w124=1 end at 0, since the last step clears every bit
		// set in w124.
		state.w1 = ((state.w139) ^ (state.w1));
		state.w1 = ((state.w1) | (state.w42));
		state.w1 = ((state.w1) & (~(state.w124)));
		// The term w26 & ~w4 is formed here for w177 and again below for w138; w138's incoming
		// value is read first, on its way into w174, so the recomputation has to come after that
		// read.
		state.w177 = ((state.w26) & (~(state.w4)));
		state.w177 = ((state.w50) ^ (state.w177));
		state.w144 = ((state.w177) ^ (state.w144));
		state.w1 = ((state.w144) ^ (state.w1));
		// w181 is replaced by w26 & ~(its own incoming value), so its old value is consumed here
		// and survives only inside the XOR chain that ends in w174 two lines below.
		state.w181 = ((state.w26) & (~(state.w181)));
		state.w181 = ((state.w184) ^ (state.w181));
		state.w138 = ((state.w181) ^ (state.w138));
		state.w174 = ((state.w138) ^ (state.w174));
		state.w138 = ((state.w26) & (~(state.w4)));
		state.w138 = ((state.w66) ^ (state.w138));
		state.w100 = ((state.w138) ^ (state.w100));
		state.w148 = ((state.w100) ^ (state.w148));
		// These three lines leave w64 = old w64 ^ old w44 ^ (w26 & ~w50), while w44 keeps the
		// middle sum.
		state.w100 = ((state.w26) & (~(state.w50)));
		state.w44 = ((state.w100) ^ (state.w44));
		state.w64 = ((state.w44) ^ (state.w64));
		// w139 is narrowed by w26 and XORed with w180, then folded into w168 before w42 narrows it
		// again, so w168 receives the value without the w42 mask.
		state.w139 = ((state.w26) & (state.w139));
		state.w139 = ((state.w180) ^ (state.w139));
		state.w168 = ((state.w139) ^ (state.w168));
		state.w139 = ((state.w42) & (state.w139));
		state.w139 = ((state.w71) ^ (state.w139));
		// Reading w186 ^ w26 consumes w186's incoming value. The next four lines give w186 = w168
		// ^ (w124 | (w127 ^ (w42 & ~(w186 ^ w26)))), so any bit set in w124 forces the inner term
		// to 1 and flips the matching bit of w168.
		state.w186 = ((state.w186) ^ (state.w26));
		state.w186 = ((state.w42) & (~(state.w186)));
		state.w186 = ((state.w127) ^ (state.w186));
		state.w186 = ((state.w124) | (state.w186));
		state.w186 = ((state.w168) ^ (state.w186));
		// This XOR chain reads incoming values only. It gives w128 = w122 ^ w128, w101 = that ^
		// w101, w82 = that ^ w82, and finally w5 = old w5 ^ w82 ^ w101 ^ w128 ^ w122. The three
		// partial sums are overwritten as scratch in the next lines, while w5 keeps the total.
		state.w128 = ((state.w122) ^ (state.w128));
		state.w101 = ((state.w128) ^ (state.w101));
		state.w82 = ((state.w101) ^ (state.w82));
		state.w5 = ((state.w82) ^ (state.w5));
		state.w82 = ((state.w21) | (state.w5));
		state.w101 = ((state.w37) | (state.w82));
		// w82 holds w21 | w5 here, so w82 & ~w21 equals w5 & ~w21. For example, w5=1 and w21=0
		// gives 1, and w21=1 gives 0 whatever w5 is.
		state.w128 = ((state.w82) & (~(state.w21)));
		state.w82 = ((state.w82) & (~(state.w37)));
		state.w82 = ((state.w5) ^ (state.w82));
		state.w122 = ((state.w5) & (state.w21));
		// The same w37 | w122 is formed three times, into w168, w128 and w71. Each copy is then
		// changed in its own way, so one shared word could not serve all three.
		state.w168 = ((state.w37) | (state.w122));
		state.w168 = ((state.w128) ^ (state.w168));
		state.w165 = ((state.w168) ^ (state.w165));
		state.w128 = ((state.w37) | (state.w122));
		// (w37 | w122) ^ w122 reduces to w37 & ~w122, because bits set in w122 appear on both
		// sides and cancel: w37=1 and w122=1 gives 1 ^ 1 = 0.
		state.w128 = ((state.w122) ^ (state.w128));
		state.w127 = ((state.w122) & (~(state.w37)));
		state.w71 = ((state.w37) | (state.w122));
		state.w71 = ((state.w29) & (state.w71));
		state.w180 = ((state.w122) & (~(state.w37)));
		// (w122 & ~w37) ^ w122 reduces to w122 & w37, so the next line leaves w180 = w29 & ~(w122
		// & w37).
		state.w180 = ((state.w122) ^ (state.w180));
		state.w180 = ((state.w29) & (~(state.w180)));
		// From here w122 holds w154 & ~w5 instead of w5 & w21. Every term above that needs w5 &
		// w21 (w168, w128, w127, w71, w180) has already read it, so moving this line upward would
		// change them.
		state.w122 = ((state.w154) & (~(state.w5)));
		state.w49 = ((state.w122) ^ (state.w49));

		state.w49 = ((state.w121) | (state.w49));
		state.w44 = ((state.w33) & (~(state.w122)));
		// w122 ^ (w33 & ~w122) equals w122 | w33: where w122 is 1 the AND term is 0, and where it
		// is 0 the term is just w33.
		state.w44 = ((state.w122) ^ (state.w44));
		state.w44 = ((state.w44) & (~(state.w121)));
		state.w100 = ((state.w33) & (~(state.w122)));
		state.w100 = ((state.w5) ^ (state.w100));
		state.w49 = ((state.w100) ^ (state.w49));
		// w33 & ~w122 is built again into w100 because the copy made above went into w49. This
		// copy stays in w100 until it is XORed with w91 further down.
		state.w100 = ((state.w33) & (~(state.w122)));
		state.w138 = ((state.w5) | (state.w122));
		state.w66 = ((state.w138) & (~(state.w121)));
		state.w28 = ((state.w138) ^ (state.w28));
		// w181 reads w138 = w5 | w122 before the next line replaces w138 with w33 & w138, so the
		// two lines cannot be swapped.
		state.w181 = ((state.w138) ^ (state.w33));
		state.w138 = ((state.w33) & (state.w138));
		state.w138 = ((state.w122) ^ (state.w138));
		state.w184 = ((state.w138) & (~(state.w121)));
		state.w144 = ((state.w33) & (~(state.w5)));
		state.w177 = ((state.w121) | (state.w144));
		state.w177 = ((state.w181) ^ (state.w177));
		state.w177 = ((state.w51) | (state.w177));
		// w181's previous value has already gone into w177, so the word is reused to hold w5 ^ w21
		// for the terms that follow.
		state.w181 = ((state.w5) ^ (state.w21));
		state.w52 = ((state.w181) & (~(state.w37)));
		state.w52 = ((state.w5) ^ (state.w52));
		state.w166 = ((state.w29) & (~(state.w181)));

		state.w166 = ((state.w82) ^ (state.w166));
		// Where w84 is 0 this term is 0, so the later XOR into w166 passes the other operand
		// through unchanged; where w84 is 1 the term is the complement of w166.
		state.w166 = ((state.w84) & (~(state.w166)));
		state.w101 = ((state.w181) ^ (state.w101));
		state.w101 = ((state.w29) & (~(state.w101)));
		state.w101 = ((state.w52) ^ (state.w101));
		state.w52 = ((state.w181) & (~(state.w37)));
		state.w52 = ((state.w21) ^ (state.w52));
		state.w82 = ((state.w29) & (~(state.w52)));
		state.w82 = ((state.w5) ^ (state.w82));
		state.w82 = ((state.w84) & (state.w82));
		state.w82 = ((state.w165) ^ (state.w82));
		state.w52 = ((state.w29) & (~(state.w52)));
		state.w52 = ((state.w128) ^ (state.w52));
		state.w52 = ((state.w84) & (~(state.w52)));
		state.w128 = ((state.w29) & (~(state.w181)));
		state.w128 = ((state.w168) ^ (state.w128));
		state.w128 = ((state.w84) & (state.w128));
		state.w128 = ((state.w101) ^ (state.w128));
		// w101 must read w128 before the next line narrows it to w128 & w121; swapped, w101 would
		// collapse to w121 | (w128 & w121) = w121.
		state.w101 = ((state.w121) | (state.w128));
		state.w128 = ((state.w128) & (state.w121));
		state.w127 = ((state.w181) ^ (state.w127));
		state.w180 = ((state.w127) ^ (state.w180));
		state.w166 = ((state.w180) ^ (state.w166));
		state.w180 = ((state.w121) | (state.w166));
		state.w180 = ((state.w82) ^ (state.w180));
		// w108 takes the XOR first, and the next line reads the updated w108, so w180 becomes w93
		// ^ old w108 ^ the w180 just computed.
		state.w108 = ((state.w180) ^ (state.w108));

		state.w180 = ((state.w93) ^ (state.w108));

		state.w166 = ((state.w121) & (state.w166));
		state.w166 = ((state.w82) ^ (state.w166));
		state.w164 = ((state.w166) ^ (state.w164));
		// w164 selects per bit: (w164 & w119) ^ w131 is w131 where w164 is 0 and w119 ^ w131 where
		// it is 1, and the result is folded into w41. w119 and w131 are overwritten only after
		// this read.
		state.w119 = ((state.w164) & (state.w119));
		state.w119 = ((state.w131) ^ (state.w119));
		state.w41 = ((state.w119) ^ (state.w41));
		state.w119 = ((state.w164) ^ (state.w38));
		state.w131 = ((state.w38) & (state.w164));
		// (w164 & ~w6) ^ w173 is w173 where w164 is 0 and ~w6 ^ w173 where it is 1. The result is
		// XORed into w84, and after that w6 and w173 are reused to hold w38 & ~w164.
		state.w6 = ((state.w164) & (~(state.w6)));
		state.w6 = ((state.w173) ^ (state.w6));
		state.w84 = ((state.w6) ^ (state.w84));
		state.w6 = ((state.w38) & (~(state.w164)));
		state.w173 = ((state.w38) & (~(state.w164)));
		state.w58 = ((state.w164) & (~(state.w58)));
		state.w58 = ((state.w172) ^ (state.w58));

		state.w31 = ((state.w58) ^ (state.w31));
		state.w58 = ((state.w38) & (state.w164));
		// w83 is masked by ~w164, XORed with w172 and then with w154, all in place, so its
		// incoming value survives only through this combination.
		state.w83 = ((state.w83) & (~(state.w164)));
		state.w83 = ((state.w172) ^ (state.w83));
		state.w83 = ((state.w83) ^ (state.w154));
		// This chain builds w127 ^ w71 ^ w52 ^ w101 and folds it into w34, which then selects per
		// bit in the groups that set w148, w174 and w64.
		state.w71 = ((state.w127) ^ (state.w71));
		state.w52 = ((state.w71) ^ (state.w52));
		state.w101 = ((state.w52) ^ (state.w101));
		state.w34 = ((state.w101) ^ (state.w34));
		state.w148 = ((state.w34) & (state.w148));
		state.w148 = ((state.w68) ^ (state.w148));

		state.w161 = ((state.w148) ^ (state.w161));

		state.w174 = ((state.w34) & (state.w174));
		state.w174 = ((state.w186) ^ (state.w174));
		state.w7 = ((state.w174) ^ (state.w7));
		state.w64 = ((state.w34) & (~(state.w64)));
		state.w64 = ((state.w74) ^ (state.w64));
		state.w47 = ((state.w64) ^ (state.w47));
		// The same w47 & w31 lands in w64, w74, w174 and w186. Each copy is later XORed with a
		// different word, so each one is a separate starting value.
		state.w64 = ((state.w47) & (state.w31));
		state.w74 = ((state.w47) & (state.w31));
		state.w174 = ((state.w47) & (state.w31));
		state.w186 = ((state.w47) & (state.w31));
		state.w139 = ((state.w34) & (~(state.w139)));
		state.w139 = ((state.w1) ^ (state.w139));

		// w21 is updated here. The reads of w21 above used its incoming value, and the reads from
		// the next line on use the new one.
		state.w21 = ((state.w139) ^ (state.w21));
		state.w139 = ((state.w84) | (state.w21));
		state.w128 = ((state.w52) ^ (state.w128));
		state.w149 = ((state.w128) ^ (state.w149));
		// w149 selects per bit through this group: each (w149 & a) ^ b or (w149 & ~a) ^ b gives b
		// where w149 is 0, and a ^ b or ~a ^ b where it is 1.
		state.w114 = ((state.w114) & (state.w149));
		state.w114 = ((state.w171) ^ (state.w114));
		state.w60 = ((state.w60) & (state.w149));
		state.w60 = ((state.w97) ^ (state.w60));
		// & ~w2 clears the bits set in w2, while | w2 in the neighbouring branches sets them to 1.
		// For a bit with w2=1, this branch contributes 0 and those branches contribute 1.
		state.w60 = ((state.w60) & (~(state.w2)));
		state.w60 = ((state.w114) ^ (state.w60));
		state.w114 = ((state.w149) & (~(state.w81)));
		state.w114 = ((state.w175) ^ (state.w114));
		state.w114 = ((state.w114) | (state.w2));
		state.w175 = ((state.w149) & (~(state.w142)));
		state.w175 = ((state.w19) ^ (state.w175));
		state.w175 = ((state.w175) | (state.w2));
		state.w94 = ((state.w149) & (~(state.w94)));
		state.w94 = ((state.w142) ^ (state.w94));
		state.w94 = ((state.w2) & (state.w94));
		state.w56 = ((state.w56) & (state.w149));
		state.w56 = ((state.w40) ^ (state.w56));
		state.w171 = ((state.w149) | (state.w171));
		state.w171 = ((state.w81) ^ (state.w171));
		state.w114 = ((state.w171) ^ (state.w114));
		state.w94 = ((state.w171) ^ (state.w94));
		// w102 is XORed with w149 in place, and w175 on the next line reads the updated value.
		state.w102 = ((state.w102) ^ (state.w149));
		state.w175 = ((state.w102) ^ (state.w175));
		state.w167 = ((state.w149) & (state.w167));
		state.w167 = ((state.w97) ^ (state.w167));
		state.w167 = ((state.w167) | (state.w2));
		state.w167 = ((state.w56) ^ (state.w167));
		state.w56 = ((state.w19) & (~(state.w149)));
		state.w56 = ((state.w2) | (state.w56));

		state.w97 = ((state.w149) & (~(state.w97)));
		state.w97 = ((state.w95) ^ (state.w97));

		state.w56 = ((state.w97) ^ (state.w56));
		state.w97 = ((state.w149) & (~(state.w24)));
		state.w97 = ((state.w72) ^ (state.w97));

		state.w97 = ((state.w97) & (~(state.w2)));
		// w19 changes here, after w175 and w56 above have read its incoming value. The new value,
		// w19 ^ w149, goes into w97 on the next line.
		state.w19 = ((state.w19) ^ (state.w149));
		state.w97 = ((state.w19) ^ (state.w97));
		state.w136 = ((state.w149) & (~(state.w136)));
		state.w136 = ((state.w158) ^ (state.w136));
		state.w136 = ((state.w2) | (state.w136));

		state.w183 = ((state.w149) & (state.w183));
		state.w183 = ((state.w185) ^ (state.w183));
		state.w136 = ((state.w183) ^ (state.w136));

		// w183 and w185 both take w33 & ~w5, which w144 also still holds at this point. Each copy
		// is then changed on its own path.
		state.w183 = ((state.w33) & (~(state.w5)));

		state.w185 = ((state.w33) & (~(state.w5)));
		state.w185 = ((state.w122) ^ (state.w185));
		state.w185 = ((state.w185) & (~(state.w121)));

		// w158 = w154 | w5 feeds three copies of w33 & ~w158 (w19, w72, w122) before w158 itself
		// is replaced with w154 & w5.
		state.w158 = ((state.w154) | (state.w5));
		state.w19 = ((state.w33) & (~(state.w158)));

		state.w72 = ((state.w33) & (~(state.w158)));
		state.w72 = ((state.w122) ^ (state.w72));
		state.w122 = ((state.w33) & (~(state.w158)));
		// w158 ^ (w33 & ~w158) reduces to w158 | w33, which here is w154 | w5 | w33.
		state.w122 = ((state.w158) ^ (state.w122));

		state.w158 = ((state.w154) & (state.w5));

		state.w95 = ((state.w5) & (~(state.w154)));
		state.w185 = ((state.w95) ^ (state.w185));
		state.w185 = ((state.w51) | (state.w185));
		state.w185 = ((state.w49) ^ (state.w185));

		state.w49 = ((state.w33) & (~(state.w95)));
		// w95 ^ (w33 & ~w95) reduces to w95 | w33, so w49 then becomes w144 ^ (w121 & ~(w95 |
		// w33)) before the | w51.
		state.w49 = ((state.w95) ^ (state.w49));

		state.w49 = ((state.w121) & (~(state.w49)));
		state.w49 = ((state.w144) ^ (state.w49));
		state.w49 = ((state.w51) | (state.w49));
		// w5 & ~w95, with w95 = w5 & ~w154, reduces to w5 & w154, the same value w158 now holds.
		// For example, w5=1 and w154=0 gives w95=1 and so 0 here.
		state.w144 = ((state.w5) & (~(state.w95)));
		state.w102 = ((state.w121) | (state.w144));
		state.w91 = ((state.w144) ^ (state.w91));
		state.w177 = ((state.w91) ^ (state.w177));
		state.w91 = ((state.w33) & (state.w95));
		// w95 ^ (w33 & w95) reduces to w95 & ~w33. w91's previous value went into w177 two lines
		// up, so the word can be overwritten here.
		state.w91 = ((state.w95) ^ (state.w91));
		state.w171 = ((state.w91) & (state.w121));
		state.w171 = ((state.w144) ^ (state.w171));
		state.w171 = ((state.w51) | (state.w171));

		state.w66 = ((state.w91) ^ (state.w66));
		state.w66 = ((state.w51) | (state.w66));

		state.w144 = ((state.w121) | (state.w91));
		state.w144 = ((state.w138) ^ (state.w144));
		state.w171 = ((state.w144) ^ (state.w171));
		state.w102 = ((state.w91) ^ (state.w102));
		state.w102 = ((state.w102) & (~(state.w51)));
		// w91 becomes w154 ^ w5 only after every use of its previous value. The new value is read
		// below for w100, w19, w183, w44, w166 and finally w91 itself.
		state.w91 = ((state.w154) ^ (state.w5));
		state.w100 = ((state.w91) ^ (state.w100));

		state.w100 = ((state.w100) & (~(state.w121)));
		state.w100 = ((state.w122) ^ (state.w100));
		state.w102 = ((state.w100) ^ (state.w102));

		state.w102 = ((state.w123) & (~(state.w102)));
		state.w102 = ((state.w171) ^ (state.w102));
		// w135 takes the XOR. From here w135, w10, w26 and w34 are the inputs to the block that
		// builds w148, w81, w136 and the words around them.
		state.w135 = ((state.w102) ^ (state.w135));

		state.w102 = ((state.w26) & (state.w135));
		state.w102 = ((state.w102) & (~(state.w34)));
		state.w102 = ((state.w105) | (state.w102));
		state.w171 = ((state.w10) ^ (state.w135));
		state.w100 = ((state.w26) & (state.w171));
		// w122 now holds w10 ^ w135 ^ w26; its earlier value was last read by w100 above.
		state.w122 = ((state.w171) ^ (state.w26));
		state.w144 = ((state.w10) & (~(state.w135)));
		state.w138 = ((state.w26) & (state.w144));
		state.w138 = ((state.w10) ^ (state.w138));
		state.w81 = ((state.w138) | (state.w34));
		state.w81 = ((state.w10) ^ (state.w81));
		state.w81 = ((state.w105) | (state.w81));
		// w142 starts as w26 & w144, the value w138 held before it was XORed with w10 a few lines
		// up.
		state.w142 = ((state.w26) & (state.w144));
		state.w128 = ((state.w34) & (~(state.w142)));
		state.w128 = ((state.w10) ^ (state.w128));
		state.w52 = ((state.w34) & (~(state.w142)));
		state.w52 = ((state.w171) ^ (state.w52));
		// w142 is rebuilt from its own value: first w34 & (w26 & w144), then XOR with w26, a mask
		// by ~w105, and XOR with w52, all in place.
		state.w142 = ((state.w34) & (state.w142));
		state.w142 = ((state.w26) ^ (state.w142));
		state.w142 = ((state.w142) & (~(state.w105)));
		state.w142 = ((state.w52) ^ (state.w142));
		state.w52 = ((state.w26) & (~(state.w144)));
		state.w52 = ((state.w135) ^ (state.w52));
		state.w1 = ((state.w26) & (~(state.w135)));

		// w135 ^ (w26 & ~w135) reduces to w135 | w26. w148 reads this value before w1 is masked
		// with ~w34.
		state.w1 = ((state.w135) ^ (state.w1));
		state.w148 = ((state.w1) & (~(state.w34)));
		state.w148 = ((state.w26) ^ (state.w148));

		state.w148 = ((state.w105) | (state.w148));
		state.w1 = ((state.w1) & (~(state.w34)));
		state.w175 = ((state.w135) & (~(state.w175)));
		state.w175 = ((state.w94) ^ (state.w175));
		// w37 is updated here, so the reads of w37 in the groups above saw its incoming value, and
		// the reads from the next line on see the new one.
		state.w37 = ((state.w175) ^ (state.w37));
		state.w175 = ((state.w7) ^ (state.w37));
		state.w94 = ((state.w7) & (state.w37));

		// With w94 = w7 & w37, w37 & ~w94 reduces to w37 & ~w7, the same value w101 gets on the
		// next line. Likewise, w127 below, (w7 | w37) & ~w37, equals w172 = w7 & ~w37.
		state.w68 = ((state.w37) & (~(state.w94)));
		state.w101 = ((state.w37) & (~(state.w7)));
		state.w71 = ((state.w7) | (state.w37));
		state.w127 = ((state.w71) & (~(state.w37)));
		state.w172 = ((state.w7) & (~(state.w37)));

		state.w167 = ((state.w135) & (~(state.w167)));
		state.w167 = ((state.w114) ^ (state.w167));
		state.w89 = ((state.w167) ^ (state.w89));
		// w167 is narrowed twice, to w26 & w135 & w10, before the XOR with w144 and the mask by
		// w34.
		state.w167 = ((state.w135) & (state.w10));
		state.w167 = ((state.w26) & (state.w167));
		state.w167 = ((state.w144) ^ (state.w167));
		state.w167 = ((state.w34) & (state.w167));
		// w166 must read w144 before w144 is replaced by w114 ^ w26 two lines below.
		state.w114 = ((state.w10) | (state.w135));
		state.w166 = ((state.w26) & (~(state.w114)));
		state.w166 = ((state.w144) ^ (state.w166));
		state.w166 = ((state.w166) & (~(state.w34)));
		state.w144 = ((state.w114) ^ (state.w26));
		state.w167 = ((state.w144) ^ (state.w167));
		state.w81 = ((state.w167) ^ (state.w81));
		state.w100 = ((state.w114) ^ (state.w100));
		state.w100 = ((state.w100) | (state.w34));
		state.w100 = ((state.w138) ^ (state.w100));
		state.w60 = ((state.w135) & (~(state.w60)));
		state.w60 = ((state.w136) ^ (state.w60));
		state.w67 = ((state.w60) ^ (state.w67));
		// w60 becomes w34 & ~(w26 & ~w135); its earlier value has already gone into w67.
		state.w60 = ((state.w26) & (~(state.w135)));
		state.w60 = ((state.w34) & (~(state.w60)));
		state.w136 = ((state.w26) & (state.w135));
		state.w136 = ((state.w171) ^ (state.w136));
		state.w136 = ((state.w136) | (state.w34));
		state.w136 = ((state.w10) ^ (state.w136));
		state.w136 = ((state.w136) & (~(state.w105)));
		state.w136 = ((state.w100) ^ (state.w136));
		state.w136 = ((state.w2) & (~(state.w136)));
		state.w136 = ((state.w81) ^ (state.w136));
		state.w134 = ((state.w136) ^ (state.w134));

		state.w97 = ((state.w135) & (~(state.w97)));
		state.w97 = ((state.w56) ^ (state.w97));

		state.w15 = ((state.w97) ^ (state.w15));

		// With w97 = w135 & ~w10, w135 & ~w97 reduces to w135 & w10. w97 keeps w135 & ~w10 for the
		// w1 chain and for the w26 & w97 term further down.
		state.w97 = ((state.w135) & (~(state.w10)));
		state.w56 = ((state.w135) & (~(state.w97)));
		state.w56 = ((state.w34) & (~(state.w56)));
		state.w56 = ((state.w105) | (state.w56));
		state.w56 = ((state.w128) ^ (state.w56));
		state.w56 = ((state.w2) & (~(state.w56)));

		state.w1 = ((state.w97) ^ (state.w1));
		state.w1 = ((state.w105) | (state.w1));
		state.w1 = ((state.w166) ^ (state.w1));
		state.w1 = ((state.w2) & (state.w1));
		state.w1 = ((state.w142) ^ (state.w1));
		state.w39 = ((state.w1) ^ (state.w39));
		state.w1 = ((state.w39) & (state.w31));
		state.w142 = ((state.w47) & (state.w1));
		// w39 ^ (w47 & w39 & w31) reduces to w39 & ~(w47 & w31), and w89 then masks that value.
		state.w142 = ((state.w39) ^ (state.w142));
		state.w142 = ((state.w89) & (~(state.w142)));
		state.w166 = ((state.w47) & (state.w1));
		state.w128 = ((state.w47) & (~(state.w39)));
		state.w128 = ((state.w31) ^ (state.w128));
		state.w128 = ((state.w128) | (state.w89));
		state.w136 = ((state.w39) & (state.w7));
		// w7 & ~(w39 & w7) reduces to w7 & ~w39, the same value w1 takes further down.
		state.w81 = ((state.w7) & (~(state.w136)));
		state.w186 = ((state.w39) ^ (state.w186));
		state.w100 = ((state.w47) & (~(state.w39)));
		state.w171 = ((state.w39) & (~(state.w7)));
		state.w167 = ((state.w31) ^ (state.w39));
		state.w144 = ((state.w47) & (~(state.w167)));
		state.w144 = ((state.w31) ^ (state.w144));
		state.w144 = ((state.w89) & (state.w144));
		state.w144 = ((state.w39) ^ (state.w144));
		state.w82 = ((state.w47) & (~(state.w167)));
		state.w82 = ((state.w1) ^ (state.w82));
		state.w82 = ((state.w82) & (~(state.w89)));
		// w181 and w168 get the same w47 & w167 and are then changed on separate paths.
		state.w181 = ((state.w47) & (state.w167));
		state.w168 = ((state.w47) & (state.w167));
		// w74 still holds w47 & w31 from the copy group above; the XOR with w167 and the mask by
		// ~w89 come next.
		state.w74 = ((state.w167) ^ (state.w74));
		state.w74 = ((state.w74) & (~(state.w89)));
		state.w165 = ((state.w47) & (~(state.w167)));
		state.w176 = ((state.w39) & (state.w15));

		state.w182 = ((state.w31) | (state.w39));
		state.w100 = ((state.w182) ^ (state.w100));
		state.w111 = ((state.w100) | (state.w89));
		state.w111 = ((state.w168) ^ (state.w111));
		state.w142 = ((state.w100) ^ (state.w142));

		// w182 holds w31 | w39 here, so w47 & ~w182 is w47 & ~w31 & ~w39.
		state.w182 = ((state.w47) & (~(state.w182)));
		state.w182 = ((state.w1) ^ (state.w182));
		state.w74 = ((state.w182) ^ (state.w74));
		state.w182 = ((state.w89) & (state.w182));
		state.w1 = ((state.w7) & (~(state.w39)));
		state.w100 = ((state.w31) & (~(state.w39)));
		state.w181 = ((state.w100) ^ (state.w181));
		state.w128 = ((state.w181) ^ (state.w128));
		state.w181 = ((state.w100) | (state.w89));
		state.w178 = ((state.w47) & (~(state.w100)));
		state.w174 = ((state.w100) ^ (state.w174));
		state.w99 = ((state.w174) & (~(state.w89)));
		state.w99 = ((state.w186) ^ (state.w99));
		state.w174 = ((state.w174) & (~(state.w89)));
		state.w174 = ((state.w31) ^ (state.w174));
		// w100 holds w31 & ~w39, so ORing in w39 gives w31 | w39. For example, w31=0 and w39=1
		// gives 1.
		state.w100 = ((state.w100) | (state.w39));
		state.w163 = ((state.w47) & (state.w100));
		state.w163 = ((state.w163) & (~(state.w89)));
		state.w165 = ((state.w100) ^ (state.w165));
		state.w165 = ((state.w89) & (state.w165));
		state.w165 = ((state.w168) ^ (state.w165));
		state.w168 = ((state.w47) & (state.w100));
		state.w168 = ((state.w100) ^ (state.w168));
		state.w168 = ((state.w168) & (~(state.w89)));
		state.w168 = ((state.w186) ^ (state.w168));
		state.w186 = ((state.w39) | (state.w7));
		// (w39 | w7) & ~w7 reduces to w39 & ~w7, the same value as w171 above.
		state.w100 = ((state.w186) & (~(state.w7)));
		state.w113 = ((state.w15) | (state.w100));
		// w155 = w39 & ~w31 is read five times below, up to the XOR into w64, before it is
		// overwritten.
		state.w155 = ((state.w39) & (~(state.w31)));
		state.w166 = ((state.w155) ^ (state.w166));
		state.w182 = ((state.w166) ^ (state.w182));
		state.w166 = ((state.w166) & (~(state.w89)));
		state.w166 = ((state.w39) ^ (state.w166));
		state.w178 = ((state.w155) ^ (state.w178));
		state.w181 = ((state.w178) ^ (state.w181));
		state.w178 = ((state.w47) & (state.w155));
		state.w178 = ((state.w167) ^ (state.w178));
		state.w163 = ((state.w178) ^ (state.w163));
		state.w64 = ((state.w155) ^ (state.w64));
		state.w178 = ((state.w64) & (~(state.w89)));
		state.w178 = ((state.w155) ^ (state.w178));
		state.w64 = ((state.w64) & (~(state.w89)));
		state.w64 = ((state.w47) ^ (state.w64));
		state.w155 = ((state.w39) ^ (state.w7));
		// w60 still holds w34 & ~(w26 & ~w135), so this gives (w26 & w97) ^ that value.
		state.w167 = ((state.w26) & (state.w97));
		state.w60 = ((state.w167) ^ (state.w60));

		state.w60 = ((state.w60) & (~(state.w105)));
		state.w167 = ((state.w34) & (~(state.w97)));
		state.w167 = ((state.w122) ^ (state.w167));
		state.w60 = ((state.w167) ^ (state.w60));
		state.w56 = ((state.w60) ^ (state.w56));
		state.w56 = ((state.w56) ^ (state.w33));
		state.w97 = ((state.w26) & (~(state.w97)));
		state.w97 = ((state.w114) ^ (state.w97));
		state.w114 = ((state.w34) & (~(state.w97)));
		state.w114 = ((state.w52) ^ (state.w114));
		state.w148 = ((state.w114) ^ (state.w148));
		state.w148 = ((state.w2) & (~(state.w148)));
		state.w97 = ((state.w34) & (state.w97));
		state.w97 = ((state.w138) ^ (state.w97));
		state.w102 = ((state.w97) ^ (state.w102));
		state.w148 = ((state.w102) ^ (state.w148));
		// w45 takes the XOR. After that, w148 and w102 are both set to w7 & w45, and w127 is
		// narrowed by w45.
		state.w45 = ((state.w148) ^ (state.w45));
		state.w148 = ((state.w7) & (state.w45));
		state.w102 = ((state.w7) & (state.w45));
		state.w127 = ((state.w45) & (~(state.w127)));
		state.w19 = ((state.w91) ^ (state.w19));
		state.w184 = ((state.w19) ^ (state.w184));
		state.w183 = ((state.w91) ^ (state.w183));
		state.w44 = ((state.w183) ^ (state.w44));
		state.w49 = ((state.w44) ^ (state.w49));
		state.w44 = ((state.w33) & (~(state.w91)));
		state.w44 = ((state.w154) ^ (state.w44));
		state.w44 = ((state.w44) & (~(state.w51)));
		state.w44 = ((state.w72) ^ (state.w44));
		state.w44 = ((state.w123) & (~(state.w44)));
		state.w44 = ((state.w49) ^ (state.w44));
		// w20 takes the XOR, and the block that follows mixes w20 and w4 under masks from w36,
		// w140 and w12.
		state.w20 = ((state.w44) ^ (state.w20));

		state.w44 = ((state.w4) | (state.w20));
		// (w4 | w20) & ~w4 reduces to w20 & ~w4, the same value w44 is set to again further down.
		state.w44 = ((state.w44) & (~(state.w4)));
		state.w49 = ((state.w36) | (state.w44));
		state.w49 = ((state.w4) ^ (state.w49));
		// w36 | w44 also goes into w154 and w183, as well as w49 above. Each copy is then changed
		// separately.
		state.w72 = ((state.w36) | (state.w44));
		state.w154 = ((state.w36) | (state.w44));
		state.w183 = ((state.w36) | (state.w44));
		state.w19 = ((state.w4) & (~(state.w20)));
		state.w19 = ((state.w19) & (~(state.w36)));
		state.w19 = ((state.w44) ^ (state.w19));
		state.w19 = ((state.w140) & (~(state.w19)));
		state.w44 = ((state.w20) & (state.w4));
		// w44 holds w20 & w4, so w4 & ~w44 reduces to w4 & ~w20.
		state.w97 = ((state.w4) & (~(state.w44)));
		state.w138 = ((state.w36) | (state.w97));
		state.w138 = ((state.w44) ^ (state.w138));
		state.w44 = ((state.w20) & (~(state.w4)));
		state.w72 = ((state.w44) ^ (state.w72));
		state.w72 = ((state.w140) & (~(state.w72)));
		state.w114 = ((state.w44) & (~(state.w36)));
		state.w114 = ((state.w140) & (~(state.w114)));
		state.w44 = ((state.w44) & (~(state.w36)));
		state.w44 = ((state.w97) ^ (state.w44));
		state.w72 = ((state.w44) ^ (state.w72));
		state.w114 = ((state.w44) ^ (state.w114));
		state.w44 = ((state.w140) & (state.w20));
		// w97 becomes w20 ^ w4, and the next line XORs it with the copy of w36 | w44 that w154
		// still holds.
		state.w97 = ((state.w20) ^ (state.w4));
		state.w154 = ((state.w97) ^ (state.w154));
		state.w44 = ((state.w154) ^ (state.w44));
		state.w154 = ((state.w140) & (state.w97));
		state.w154 = ((state.w49) ^ (state.w154));
		state.w154 = ((state.w154) & (state.w12));
		state.w49 = ((state.w36) | (state.w97));
		state.w49 = ((state.w20) ^ (state.w49));
		state.w19 = ((state.w49) ^ (state.w19));
		state.w154 = ((state.w19) ^ (state.w154));
		// Both lines read the same old w154 with w124: w19 gets w124 & ~w154 and w154 keeps w154 &
		// ~w124, so this line must come first. After w52 is XORed into each, a bit with old w154=1
		// and w124=0 makes w63 take w52 and w53 take w52 ^ 1.
		state.w19 = ((state.w124) & (~(state.w154)));
		state.w154 = ((state.w154) & (~(state.w124)));
		state.w49 = ((state.w36) | (state.w97));
		state.w49 = ((state.w4) ^ (state.w49));
		state.w52 = ((state.w140) & (~(state.w49)));
		state.w52 = ((state.w183) ^ (state.w52));
		state.w52 = ((state.w12) & (state.w52));
		state.w52 = ((state.w72) ^ (state.w52));
		state.w19 = ((state.w52) ^ (state.w19));

		state.w63 = ((state.w19) ^ (state.w63));

		// w63 selects per bit in this group: (w63 & a) ^ b gives b where w63 is 0 and a ^ b where
		// it is 1, and (w63 & ~a) ^ b gives ~a ^ b where w63 is 1. For example, w63=1, w178=1 and
		// w166=0 gives w178=1.
		state.w178 = ((state.w63) & (state.w178));
		state.w178 = ((state.w166) ^ (state.w178));
		state.w142 = ((state.w63) & (state.w142));
		state.w142 = ((state.w181) ^ (state.w142));
		state.w99 = ((state.w63) & (~(state.w99)));
		state.w99 = ((state.w168) ^ (state.w99));
		state.w174 = ((state.w63) & (~(state.w174)));
		state.w174 = ((state.w163) ^ (state.w174));
		state.w82 = ((state.w63) & (~(state.w82)));
		state.w82 = ((state.w74) ^ (state.w82));
		state.w111 = ((state.w63) & (state.w111));
		state.w111 = ((state.w165) ^ (state.w111));
		state.w182 = ((state.w63) & (~(state.w182)));
		state.w182 = ((state.w128) ^ (state.w182));
		state.w64 = ((state.w63) & (state.w64));
		state.w64 = ((state.w144) ^ (state.w64));

		state.w154 = ((state.w52) ^ (state.w154));

		state.w53 = ((state.w154) ^ (state.w53));

		state.w49 = ((state.w140) & (~(state.w49)));
		state.w49 = ((state.w4) ^ (state.w49));
		state.w49 = ((state.w12) & (~(state.w49)));
		state.w49 = ((state.w44) ^ (state.w49));
		state.w97 = ((state.w140) & (state.w97));
		state.w97 = ((state.w138) ^ (state.w97));
		state.w97 = ((state.w12) & (state.w97));
		state.w97 = ((state.w114) ^ (state.w97));
		state.w114 = ((state.w124) & (~(state.w97)));
		state.w114 = ((state.w49) ^ (state.w114));
		// w11 takes the XOR, and the block below pairs it with w41 and, later, with w112 and w134.
		state.w11 = ((state.w114) ^ (state.w11));
		state.w114 = ((state.w11) & (~(state.w41)));

		// w41 ^ (w11 & ~w41) reduces to w41 | w11.
		state.w114 = ((state.w41) ^ (state.w114));

		state.w138 = ((state.w11) & (state.w41));
		state.w44 = ((state.w11) & (state.w41));
		// w41 ^ (w11 & w41) reduces to w41 & ~w11. w154 reads this value before the line that
		// masks w44 with ~w134.
		state.w44 = ((state.w41) ^ (state.w44));
		state.w154 = ((state.w44) & (~(state.w134)));
		state.w154 = ((state.w138) ^ (state.w154));
		state.w44 = ((state.w44) & (~(state.w134)));
		state.w138 = ((state.w11) & (~(state.w41)));
		// w97 still holds the value that went into w114 above. It is masked by ~w124 and XORed
		// with w49 and w123 to give the word paired with w83 below.
		state.w97 = ((state.w97) & (~(state.w124)));
		state.w97 = ((state.w49) ^ (state.w97));
		state.w97 = ((state.w97) ^ (state.w123));

		state.w49 = ((state.w97) & (~(state.w83)));
		// With w49 = w97 & ~w83, w49 | w83 reduces to w97 | w83, equal to w144 on the next line.
		// w128 and w165 both take w67 | w144.
		state.w52 = ((state.w49) | (state.w83));
		state.w144 = ((state.w97) | (state.w83));
		state.w128 = ((state.w67) | (state.w144));
		state.w165 = ((state.w67) | (state.w144));
		state.w74 = ((state.w97) ^ (state.w83));
		state.w163 = ((state.w83) & (state.w97));
		state.w168 = ((state.w83) & (~(state.w97)));
		state.w165 = ((state.w168) ^ (state.w165));
		// With w168 = w83 & ~w97, w83 & ~w168 reduces to w83 & w97, equal to w163.
		state.w181 = ((state.w83) & (~(state.w168)));

		state.w166 = ((state.w33) & (state.w91));
		state.w166 = ((state.w158) ^ (state.w166));
		state.w125 = ((state.w166) ^ (state.w125));
		state.w125 = ((state.w125) & (~(state.w51)));
		state.w125 = ((state.w184) ^ (state.w125));
		state.w125 = ((state.w123) & (state.w125));
		state.w125 = ((state.w185) ^ (state.w125));
		// w132 takes the XOR and then selects per bit through the groups below; w30 and w38 clear
		// or set result bits through & ~ and | terms.
		state.w132 = ((state.w125) ^ (state.w132));
		// w125 takes w0 ^ w132 from the incoming w0. w0 itself is replaced much further down by
		// w27 ^ (w132 & ~w0).
		state.w125 = ((state.w0) ^ (state.w132));
		state.w185 = ((state.w36) | (state.w132));
		state.w184 = ((state.w132) & (~(state.w48)));
		state.w184 = ((state.w141) ^ (state.w184));
		state.w184 = ((state.w30) | (state.w184));
		state.w166 = ((state.w104) & (~(state.w132)));
		state.w166 = ((state.w187) ^ (state.w166));
		state.w166 = ((state.w30) | (state.w166));
		state.w156 = ((state.w132) & (~(state.w156)));
		state.w156 = ((state.w3) ^ (state.w156));
		state.w184 = ((state.w156) ^ (state.w184));
		state.w156 = ((state.w132) & (state.w14));
		state.w156 = ((state.w18) ^ (state.w156));
		state.w156 = ((state.w30) | (state.w156));
		state.w156 = ((state.w125) ^ (state.w156));
		state.w141 = ((state.w132) & (~(state.w141)));
		state.w141 = ((state.w48) ^ (state.w141));
		state.w141 = ((state.w30) | (state.w141));
		state.w48 = ((state.w132) & (state.w104));
		// w104 ^ (w132 & w104) reduces to w104 & ~w132. Two lines down, w48 ^ (w48 & ~w30) reduces
		// to w48 & w30.
		state.w48 = ((state.w104) ^ (state.w48));
		state.w125 = ((state.w48) & (~(state.w30)));
		state.w125 = ((state.w48) ^ (state.w125));
		state.w125 = ((state.w125) | (state.w38));
		// w48 keeps w132 & ~w93 until it is overwritten in the w51 group, and the reads of w48 up
		// to then depend on this value.
		state.w48 = ((state.w132) & (~(state.w93)));

		state.w18 = ((state.w108) & (state.w48));
		state.w3 = ((state.w48) ^ (state.w108));
		state.w3 = ((state.w3) & (state.w36));
		state.w3 = ((state.w3) & (~(state.w187)));
		state.w158 = ((state.w48) & (state.w36));
		state.w162 = ((state.w132) & (~(state.w162)));
		state.w162 = ((state.w137) ^ (state.w162));
		state.w17 = ((state.w162) ^ (state.w17));
		state.w125 = ((state.w17) ^ (state.w125));
		state.w112 = ((state.w125) ^ (state.w112));
		// w125 becomes w41 ^ w112. The next lines XOR it with w11 and apply w134 with | to give
		// w17.
		state.w125 = ((state.w41) ^ (state.w112));

		state.w17 = ((state.w125) ^ (state.w11));

		state.w17 = ((state.w17) | (state.w134));
		state.w162 = ((state.w11) & (~(state.w125)));
		state.w137 = ((state.w11) & (~(state.w125)));
		// w125 ^ (w11 & ~w125) reduces to w125 | w11, so the next line makes w137 = w125 | w11 |
		// w134.
		state.w137 = ((state.w125) ^ (state.w137));

		state.w137 = ((state.w137) | (state.w134));

		state.w19 = ((state.w112) & (~(state.w41)));
		state.w138 = ((state.w19) ^ (state.w138));
		state.w138 = ((state.w134) & (state.w138));
		state.w138 = ((state.w114) ^ (state.w138));

		// With w19 = w112 & ~w41, w112 & ~w19 reduces to w112 & w41.
		state.w72 = ((state.w112) & (~(state.w19)));
		state.w72 = ((state.w11) & (~(state.w72)));
		state.w72 = ((state.w19) ^ (state.w72));
		state.w72 = ((state.w72) | (state.w134));

		state.w183 = ((state.w11) & (state.w19));
		state.w183 = ((state.w183) & (~(state.w134)));
		state.w60 = ((state.w19) & (~(state.w134)));
		state.w60 = ((state.w11) ^ (state.w60));
		state.w167 = ((state.w19) ^ (state.w11));
		state.w122 = ((state.w167) | (state.w134));

		state.w122 = ((state.w114) ^ (state.w122));
		// w114 is rebuilt, and w125 must read it before w134 is XORed into it. The two results,
		// w114 | w134 and w114 ^ w134, differ only where both w114 and w134 are 1.
		state.w114 = ((state.w11) & (~(state.w19)));
		state.w114 = ((state.w125) ^ (state.w114));
		state.w125 = ((state.w114) | (state.w134));
		state.w114 = ((state.w114) ^ (state.w134));
		state.w8 = ((state.w41) & (~(state.w112)));
		state.w162 = ((state.w8) ^ (state.w162));
		state.w44 = ((state.w162) ^ (state.w44));
		// With w8 = w41 & ~w112, w112 | w8 reduces to w112 | w41.
		state.w162 = ((state.w112) | (state.w8));

		state.w85 = ((state.w11) & (state.w162));
		state.w85 = ((state.w8) ^ (state.w85));
		state.w179 = ((state.w134) & (state.w162));
		state.w179 = ((state.w167) ^ (state.w179));
		state.w167 = ((state.w11) & (state.w162));
		state.w167 = ((state.w19) ^ (state.w167));
		state.w167 = ((state.w167) ^ (state.w134));
		state.w160 = ((state.w11) & (state.w162));
		state.w160 = ((state.w112) ^ (state.w160));
		state.w160 = ((state.w160) | (state.w134));

		state.w8 = ((state.w11) & (state.w8));
		state.w8 = ((state.w19) ^ (state.w8));
		state.w160 = ((state.w8) ^ (state.w160));
		// w11 & w112 is formed twice: the first copy goes into w72, and the second is XORed with
		// w19 = w41 & w112 to give w8.
		state.w8 = ((state.w11) & (state.w112));
		state.w72 = ((state.w8) ^ (state.w72));
		state.w8 = ((state.w11) & (state.w112));
		state.w19 = ((state.w41) & (state.w112));
		state.w8 = ((state.w19) ^ (state.w8));
		state.w137 = ((state.w8) ^ (state.w137));

		state.w19 = ((state.w19) ^ (state.w11));
		state.w125 = ((state.w19) ^ (state.w125));
		state.w19 = ((state.w112) | (state.w41));
		state.w19 = ((state.w11) & (~(state.w19)));
		state.w19 = ((state.w162) ^ (state.w19));
		state.w19 = ((state.w19) & (~(state.w134)));
		state.w19 = ((state.w85) ^ (state.w19));

		state.w96 = ((state.w132) & (~(state.w96)));
		state.w96 = ((state.w98) ^ (state.w96));
		state.w96 = ((state.w96) & (~(state.w30)));
		state.w98 = ((state.w93) ^ (state.w132));
		state.w158 = ((state.w98) ^ (state.w158));
		state.w158 = ((state.w187) | (state.w158));
		state.w85 = ((state.w108) & (state.w132));

		state.w162 = ((state.w93) & (state.w132));
		state.w85 = ((state.w162) ^ (state.w85));
		state.w85 = ((state.w36) | (state.w85));
		// w162 ^ (w108 & ~w162) reduces to w162 | w108, which here is (w93 & w132) | w108.
		state.w8 = ((state.w108) & (~(state.w162)));
		state.w8 = ((state.w162) ^ (state.w8));
		state.w8 = ((state.w8) & (~(state.w187)));
		state.w153 = ((state.w108) & (~(state.w162)));
		state.w153 = ((state.w48) ^ (state.w153));
		state.w153 = ((state.w153) & (~(state.w36)));
		state.w133 = ((state.w108) & (~(state.w162)));
		state.w133 = ((state.w132) ^ (state.w133));
		state.w153 = ((state.w133) ^ (state.w153));
		state.w3 = ((state.w153) ^ (state.w3));
		state.w3 = ((state.w140) | (state.w3));

		state.w153 = ((state.w108) & (state.w162));
		state.w153 = ((state.w48) ^ (state.w153));
		state.w153 = ((state.w153) & (~(state.w36)));
		state.w133 = ((state.w132) & (~(state.w162)));
		state.w133 = ((state.w108) & (~(state.w133)));
		state.w150 = ((state.w108) & (state.w162));
		state.w150 = ((state.w36) | (state.w150));
		state.w150 = ((state.w98) ^ (state.w150));
		state.w8 = ((state.w150) ^ (state.w8));
		state.w3 = ((state.w8) ^ (state.w3));
		// w117 takes the XOR and selects per bit through the long group below, where w67 sets
		// result bits through | terms and clears them through & ~ terms.
		state.w117 = ((state.w3) ^ (state.w117));
		state.w52 = ((state.w117) & (state.w52));
		state.w52 = ((state.w168) ^ (state.w52));
		state.w52 = ((state.w67) | (state.w52));
		state.w3 = ((state.w117) & (~(state.w168)));
		// w168 ^ (w117 & ~w168) reduces to w168 | w117.
		state.w3 = ((state.w168) ^ (state.w3));
		state.w8 = ((state.w67) | (state.w3));
		state.w150 = ((state.w117) & (~(state.w168)));
		state.w98 = ((state.w117) & (state.w168));
		state.w98 = ((state.w83) ^ (state.w98));
		state.w72 = ((state.w117) & (state.w72));
		state.w72 = ((state.w125) ^ (state.w72));
		// w146 and w126 both take w67 | w125 and are finished separately, by XOR with w163 and
		// with w98.
		state.w125 = ((state.w117) & (state.w97));
		state.w125 = ((state.w74) ^ (state.w125));
		state.w146 = ((state.w67) | (state.w125));
		state.w126 = ((state.w67) | (state.w125));
		state.w65 = ((state.w117) & (state.w74));
		state.w128 = ((state.w65) ^ (state.w128));

		state.w65 = ((state.w117) & (state.w49));
		state.w143 = ((state.w117) & (state.w97));
		state.w143 = ((state.w143) & (~(state.w67)));
		state.w143 = ((state.w98) ^ (state.w143));
		state.w17 = ((state.w117) & (~(state.w17)));
		state.w17 = ((state.w60) ^ (state.w17));
		state.w17 = ((state.w161) & (state.w17));

		state.w49 = ((state.w49) ^ (state.w117));
		state.w49 = ((state.w67) | (state.w49));
		state.w49 = ((state.w3) ^ (state.w49));

		state.w3 = ((state.w117) & (state.w168));
		// w168 ^ (w117 & w168) reduces to w168 & ~w117, which is then cleared where w67 is set.
		state.w3 = ((state.w168) ^ (state.w3));
		state.w3 = ((state.w3) & (~(state.w67)));
		state.w60 = ((state.w67) & (~(state.w117)));
		// w168 reads its own value here, so every earlier read of w168 in this group has to come
		// first.
		state.w168 = ((state.w117) & (state.w168));
		state.w168 = ((state.w97) ^ (state.w168));
		state.w168 = ((state.w67) | (state.w168));
		state.w98 = ((state.w117) & (~(state.w97)));
		state.w98 = ((state.w83) ^ (state.w98));
		state.w90 = ((state.w98) & (state.w67));
		state.w90 = ((state.w125) ^ (state.w90));
		state.w126 = ((state.w98) ^ (state.w126));
		state.w163 = ((state.w117) & (state.w163));
		state.w163 = ((state.w144) ^ (state.w163));
		state.w146 = ((state.w163) ^ (state.w146));
		state.w163 = ((state.w117) & (~(state.w83)));
		state.w163 = ((state.w97) ^ (state.w163));
		state.w168 = ((state.w163) ^ (state.w168));
		state.w160 = ((state.w117) & (~(state.w160)));
		state.w160 = ((state.w19) ^ (state.w160));

		state.w163 = ((state.w117) & (~(state.w97)));
		state.w163 = ((state.w144) ^ (state.w163));

		state.w183 = ((state.w117) & (~(state.w183)));
		state.w183 = ((state.w114) ^ (state.w183));
		state.w17 = ((state.w183) ^ (state.w17));
		state.w14 = ((state.w17) ^ (state.w14));
		state.w17 = ((state.w117) & (~(state.w74)));
		state.w17 = ((state.w181) ^ (state.w17));
		state.w17 = ((state.w67) | (state.w17));
		state.w17 = ((state.w163) ^ (state.w17));
		state.w163 = ((state.w117) & (state.w97));
		// w97 ^ (w117 & w97) reduces to w97 & ~w117. For example, w97=1 and w117=1 gives 0.
		state.w163 = ((state.w97) ^ (state.w163));
		state.w8 = ((state.w163) ^ (state.w8));
		state.w167 = ((state.w167) | (state.w117));
		state.w167 = ((state.w19) ^ (state.w167));
		state.w137 = ((state.w117) & (~(state.w137)));
		state.w137 = ((state.w138) ^ (state.w137));
		state.w137 = ((state.w137) & (state.w161));
		state.w137 = ((state.w72) ^ (state.w137));
		state.w105 = ((state.w137) ^ (state.w105));
		state.w44 = ((state.w117) & (state.w44));
		state.w44 = ((state.w154) ^ (state.w44));
		state.w44 = ((state.w161) & (~(state.w44)));
		state.w44 = ((state.w160) ^ (state.w44));

		state.w44 = ((state.w44) ^ (state.w76));
		// The state keeps both w44 and its complement w160: every bit flips, so a bit of w44 equal
		// to 1 is 0 in w160.
		state.w160 = ~(state.w44);

		state.w122 = ((state.w117) & (~(state.w122)));
		state.w122 = ((state.w179) ^ (state.w122));
		state.w122 = ((state.w161) & (~(state.w122)));
		state.w122 = ((state.w167) ^ (state.w122));
		state.w122 = ((state.w122) ^ (state.w36));
		// As with w160, w167 keeps the complement of w122 next to it.
		state.w167 = ~(state.w122);

		state.w74 = ((state.w74) ^ (state.w117));
		state.w52 = ((state.w74) ^ (state.w52));
		state.w147 = ((state.w132) & (state.w147));
		state.w147 = ((state.w187) ^ (state.w147));
		state.w141 = ((state.w147) ^ (state.w141));

		state.w141 = ((state.w38) | (state.w141));
		state.w147 = ((state.w108) & (state.w132));
		state.w147 = ((state.w132) ^ (state.w147));
		state.w147 = ((state.w147) & (~(state.w36)));
		state.w147 = ((state.w93) ^ (state.w147));
		state.w147 = ((state.w187) | (state.w147));
		state.w74 = ((state.w108) & (~(state.w132)));
		state.w74 = ((state.w74) & (~(state.w36)));

		// w0 is read through w132 & ~w0 before being overwritten, so its incoming value is
		// consumed on this line.
		state.w0 = ((state.w132) & (~(state.w0)));

		state.w0 = ((state.w27) ^ (state.w0));
		state.w166 = ((state.w0) ^ (state.w166));

		state.w141 = ((state.w166) ^ (state.w141));

		state.w51 = ((state.w141) ^ (state.w51));

		// w141 and w166 both start as w51 & ~w56 and are then changed separately below.
		state.w141 = ((state.w51) & (~(state.w56)));
		state.w166 = ((state.w51) & (~(state.w56)));
		state.w73 = ((state.w132) & (~(state.w73)));
		state.w73 = ((state.w104) ^ (state.w73));
		state.w73 = ((state.w73) & (~(state.w30)));
		state.w130 = ((state.w132) & (~(state.w130)));
		state.w130 = ((state.w57) ^ (state.w130));
		state.w96 = ((state.w130) ^ (state.w96));
		state.w96 = ((state.w96) & (~(state.w38)));
		state.w96 = ((state.w184) ^ (state.w96));
		state.w55 = ((state.w96) ^ (state.w55));
		state.w174 = ((state.w55) & (~(state.w174)));
		state.w174 = ((state.w182) ^ (state.w174));
		state.w124 = ((state.w174) ^ (state.w124));
		// w124 takes the XOR and w174 keeps its complement, the same pairing as w44 with w160. w82
		// and w178 below do the same for w64 and w86.
		state.w174 = ~(state.w124);

		state.w64 = ((state.w55) & (state.w64));
		state.w64 = ((state.w82) ^ (state.w64));
		state.w64 = ((state.w64) ^ (state.w187));

		state.w82 = ~(state.w64);
		state.w178 = ((state.w55) & (~(state.w178)));
		state.w178 = ((state.w111) ^ (state.w178));
		state.w86 = ((state.w178) ^ (state.w86));

		state.w178 = ~(state.w86);
		state.w99 = ((state.w55) & (state.w99));
		state.w99 = ((state.w142) ^ (state.w99));
		state.w10 = ((state.w99) ^ (state.w10));
		// w99 is used three ways. First w132 ^ w108 goes into w85, then w93 | w132 feeds the w162
		// and w18 terms, and later the word is narrowed by ~w132.
		state.w99 = ((state.w132) ^ (state.w108));
		state.w85 = ((state.w99) ^ (state.w85));
		state.w99 = ((state.w93) | (state.w132));
		state.w142 = ((state.w108) & (~(state.w99)));
		state.w142 = ((state.w162) ^ (state.w142));
		state.w162 = ((state.w108) & (state.w99));
		state.w162 = ((state.w99) ^ (state.w162));
		state.w162 = ((state.w36) | (state.w162));
		state.w162 = ((state.w142) ^ (state.w162));
		state.w18 = ((state.w99) ^ (state.w18));

		state.w18 = ((state.w18) & (~(state.w187)));
		state.w18 = ((state.w162) ^ (state.w18));
		// w108 & ~w99 was taken into w142 above and is taken twice more into w162 here. Each time
		// it is finished into a different result (w158, then w147), so each rebuild has to follow
		// the read of the one before.
		state.w162 = ((state.w108) & (~(state.w99)));
		state.w162 = ((state.w93) ^ (state.w162));
		state.w162 = ((state.w162) & (~(state.w36)));
		state.w162 = ((state.w180) ^ (state.w162));
		state.w158 = ((state.w162) ^ (state.w158));
		state.w162 = ((state.w108) & (~(state.w99)));
		state.w162 = ((state.w48) ^ (state.w162));
		state.w162 = ((state.w162) & (state.w36));
		state.w162 = ((state.w93) ^ (state.w162));
		state.w147 = ((state.w162) ^ (state.w147));
		state.w147 = ((state.w147) | (state.w140));
		state.w147 = ((state.w18) ^ (state.w147));

		// w5 is updated here. Every read of w5 from the next line on uses the new value, while the
		// many reads above used the incoming one.
		state.w5 = ((state.w147) ^ (state.w5));

		state.w147 = ((state.w5) & (~(state.w84)));
		state.w18 = ((state.w5) & (~(state.w56)));
		state.w162 = ((state.w5) & (~(state.w18)));
		// With w18 = w5 & ~w56, w5 & ~w18 reduces to w5 & w56, so w162 becomes w51 & ~(w5 & w56).
		state.w162 = ((state.w51) & (~(state.w162)));
		state.w166 = ((state.w18) ^ (state.w166));

		state.w48 = ((state.w18) ^ (state.w51));
		state.w180 = ((state.w51) & (state.w18));
		state.w142 = ((state.w51) & (state.w18));
		state.w111 = ((state.w5) & (~(state.w84)));
		state.w111 = ((state.w21) ^ (state.w111));
		state.w182 = ((state.w5) & (~(state.w21)));
		// w96 = w5 ^ w21 gives two pairs of equal values: w184 and w57 are both w84 | w96, and
		// w130 and w104 are both w96 & ~w84.
		state.w96 = ((state.w5) ^ (state.w21));
		state.w184 = ((state.w84) | (state.w96));
		state.w130 = ((state.w96) & (~(state.w84)));
		state.w57 = ((state.w84) | (state.w96));
		state.w104 = ((state.w96) & (~(state.w84)));
		state.w0 = ((state.w51) & (state.w5));
		state.w179 = ((state.w51) & (~(state.w5)));
		state.w154 = ((state.w84) | (state.w5));
		state.w154 = ((state.w96) ^ (state.w154));
		state.w96 = ((state.w21) | (state.w5));
		state.w137 = ((state.w84) | (state.w96));
		// w96 holds w21 | w5, so w96 & ~w21 reduces to w5 & ~w21. The line after next makes w137
		// that value XOR (w84 | w21 | w5).
		state.w96 = ((state.w96) & (~(state.w21)));
		state.w72 = ((state.w84) | (state.w96));
		state.w137 = ((state.w96) ^ (state.w137));
		state.w96 = ((state.w51) & (state.w5));
		state.w138 = ((state.w51) & (~(state.w5)));
		state.w19 = ((state.w56) | (state.w5));
		state.w163 = ((state.w19) ^ (state.w51));
		state.w181 = ((state.w51) & (~(state.w19)));
		state.w181 = ((state.w56) ^ (state.w181));
		state.w183 = ((state.w51) & (~(state.w19)));

		state.w141 = ((state.w19) ^ (state.w141));
		state.w141 = ((state.w97) & (~(state.w141)));
		state.w19 = ((state.w51) & (~(state.w5)));
		state.w19 = ((state.w18) ^ (state.w19));
		state.w114 = ((state.w5) & (state.w21));
		// Since w114 = w5 & w21, w21 & ~w114 reduces to w21 & ~w5, the same value w87 takes
		// further down.
		state.w144 = ((state.w21) & (~(state.w114)));
		state.w184 = ((state.w144) ^ (state.w184));

		state.w104 = ((state.w144) ^ (state.w104));
		state.w98 = ((state.w84) | (state.w144));
		state.w98 = ((state.w144) ^ (state.w98));
		state.w139 = ((state.w114) ^ (state.w139));
		// w114 is reused as w56 & ~w5 and read by the lines down to w157; w139 above took the old
		// w114 first.
		state.w114 = ((state.w56) & (~(state.w5)));
		state.w144 = ((state.w51) & (~(state.w114)));
		state.w162 = ((state.w114) ^ (state.w162));
		state.w96 = ((state.w114) ^ (state.w96));
		state.w142 = ((state.w114) ^ (state.w142));
		state.w125 = ((state.w114) | (state.w5));
		state.w180 = ((state.w125) ^ (state.w180));
		state.w144 = ((state.w125) ^ (state.w144));
		state.w144 = ((state.w97) & (state.w144));
		state.w125 = ((state.w51) & (~(state.w114)));
		state.w125 = ((state.w114) ^ (state.w125));
		state.w70 = ((state.w51) & (state.w114));
		state.w70 = ((state.w18) ^ (state.w70));
		state.w138 = ((state.w114) ^ (state.w138));
		state.w157 = ((state.w114) ^ (state.w51));

		// w88, w87, w43 and w92 are formed from w51, w56 and w5. w87 is overwritten with w21 & ~w5
		// after it has fed w43, w92 and w179.
		state.w88 = ((state.w51) & (state.w5));
		state.w88 = ((state.w56) ^ (state.w88));
		state.w87 = ((state.w56) ^ (state.w5));
		state.w43 = ((state.w51) & (state.w87));
		state.w43 = ((state.w56) ^ (state.w43));
		state.w92 = ((state.w87) ^ (state.w51));

		state.w179 = ((state.w87) ^ (state.w179));
		state.w87 = ((state.w21) & (~(state.w5)));
		state.w147 = ((state.w87) ^ (state.w147));
		state.w69 = ((state.w5) ^ (state.w84));

		// w99 holds w93 | w132, so w99 & ~w132 reduces to w93 & ~w132. ORing that into w36
		// consumes w36's incoming value.
		state.w99 = ((state.w99) & (~(state.w132)));
		state.w36 = ((state.w36) | (state.w99));

		state.w36 = ((state.w133) ^ (state.w36));
		state.w36 = ((state.w36) & (~(state.w187)));
		state.w133 = ((state.w108) & (~(state.w132)));
		state.w133 = ((state.w132) ^ (state.w133));
		state.w153 = ((state.w133) ^ (state.w153));
		state.w36 = ((state.w153) ^ (state.w36));
		state.w36 = ((state.w36) & (~(state.w140)));
		state.w36 = ((state.w158) ^ (state.w36));

		// w115 must take w36 before the next line reuses w36 for w89 & ~w115.
		state.w115 = ((state.w36) ^ (state.w115));

		state.w36 = ((state.w89) & (~(state.w115)));

		// w89 & ~w115 goes into w36, w133, w109 and w35, and w115 | w89 goes into w153 and w118.
		// Of these, only w35 is narrowed further.
		state.w158 = ((state.w89) ^ (state.w115));
		state.w153 = ((state.w115) | (state.w89));

		state.w133 = ((state.w89) & (~(state.w115)));
		state.w118 = ((state.w115) | (state.w89));
		state.w109 = ((state.w89) & (~(state.w115)));

		state.w35 = ((state.w89) & (~(state.w115)));

		// w89 ^ (w89 & ~w115) reduces to w89 & w115. The result is masked by w112, and the bits
		// left are then cleared from w134.
		state.w35 = ((state.w89) ^ (state.w35));
		state.w35 = ((state.w35) & (state.w112));
		state.w35 = ((state.w134) & (~(state.w35)));
		state.w78 = ((state.w132) & (~(state.w78)));
		state.w78 = ((state.w27) ^ (state.w78));
		state.w73 = ((state.w78) ^ (state.w73));
		state.w73 = ((state.w73) | (state.w38));
		state.w73 = ((state.w156) ^ (state.w73));
		// w29 is updated here; its reads above used the incoming value and those below use the new
		// one, which selects per bit through the rest of the block together with w45 and w53.
		state.w29 = ((state.w73) ^ (state.w29));
		state.w73 = ((state.w71) & (~(state.w29)));
		state.w73 = ((state.w37) ^ (state.w73));
		state.w73 = ((state.w45) | (state.w73));
		state.w156 = ((state.w172) & (~(state.w29)));
		// w172 ^ (w172 & ~w29) reduces to w172 & w29.
		state.w156 = ((state.w172) ^ (state.w156));
		state.w78 = ((state.w156) & (~(state.w45)));
		state.w182 = ((state.w182) & (state.w29));
		state.w182 = ((state.w98) ^ (state.w182));
		state.w182 = ((state.w37) & (state.w182));
		state.w27 = ((state.w29) | (state.w71));
		state.w27 = ((state.w7) ^ (state.w27));

		state.w27 = ((state.w45) & (~(state.w27)));
		state.w130 = ((state.w29) & (~(state.w130)));
		state.w130 = ((state.w137) ^ (state.w130));
		state.w137 = ((state.w101) & (~(state.w29)));
		state.w151 = ((state.w29) | (state.w37));
		// w37 ^ (w29 | w37) reduces to w29 & ~w37.
		state.w151 = ((state.w37) ^ (state.w151));
		state.w78 = ((state.w151) ^ (state.w78));
		state.w148 = ((state.w151) ^ (state.w148));
		state.w148 = ((state.w53) & (~(state.w148)));
		state.w148 = ((state.w78) ^ (state.w148));

		state.w151 = ((state.w151) & (~(state.w45)));
		// w78 = w29 | w7 is read three times as w45 & ~w78, and the last of these reads rebuilds
		// w78 itself.
		state.w78 = ((state.w29) | (state.w7));
		state.w110 = ((state.w45) & (~(state.w78)));
		state.w110 = ((state.w101) ^ (state.w110));
		state.w110 = ((state.w53) & (state.w110));
		state.w13 = ((state.w45) & (~(state.w78)));
		state.w13 = ((state.w137) ^ (state.w13));
		state.w110 = ((state.w13) ^ (state.w110));

		state.w78 = ((state.w45) & (~(state.w78)));
		state.w78 = ((state.w37) ^ (state.w78));
		state.w78 = ((state.w53) & (~(state.w78)));
		state.w68 = ((state.w29) | (state.w68));
		state.w68 = ((state.w71) ^ (state.w68));
		state.w127 = ((state.w68) ^ (state.w127));
		state.w78 = ((state.w127) ^ (state.w78));
		// w127 is reused as w175 ^ w29, where w175 still holds w7 ^ w37.
		state.w127 = ((state.w175) ^ (state.w29));
		state.w151 = ((state.w127) ^ (state.w151));
		state.w184 = ((state.w184) & (~(state.w29)));

		state.w184 = ((state.w98) ^ (state.w184));
		state.w184 = ((state.w37) & (~(state.w184)));
		// w98 is reused as (w94 & ~w29) ^ w172, after its earlier value went into w184.
		state.w98 = ((state.w94) & (~(state.w29)));

		state.w98 = ((state.w172) ^ (state.w98));

		state.w102 = ((state.w98) ^ (state.w102));
		state.w102 = ((state.w53) & (state.w102));

		state.w73 = ((state.w98) ^ (state.w73));
		state.w94 = ((state.w94) & (~(state.w29)));
		state.w94 = ((state.w45) & (~(state.w94)));
		state.w94 = ((state.w127) ^ (state.w94));
		// w111 still holds w21 ^ (w5 & ~w84), and w69 is reused as w45 | w29 once its old value,
		// w5 ^ w84, has gone into w111.
		state.w111 = ((state.w29) & (state.w111));
		state.w111 = ((state.w69) ^ (state.w111));
		state.w69 = ((state.w45) | (state.w29));
		state.w102 = ((state.w69) ^ (state.w102));
		state.w57 = ((state.w29) | (state.w57));
		state.w57 = ((state.w87) ^ (state.w57));
		state.w57 = ((state.w37) & (state.w57));
		state.w57 = ((state.w111) ^ (state.w57));
		state.w87 = ((state.w29) & (state.w87));
		state.w87 = ((state.w72) ^ (state.w87));
		state.w87 = ((state.w37) & (~(state.w87)));
		state.w87 = ((state.w130) ^ (state.w87));
		state.w130 = ((state.w172) & (~(state.w29)));
		state.w130 = ((state.w175) ^ (state.w130));
		state.w130 = ((state.w130) & (~(state.w45)));
		state.w130 = ((state.w156) ^ (state.w130));
		state.w130 = ((state.w53) & (~(state.w130)));

		state.w147 = ((state.w29) & (state.w147));
		state.w147 = ((state.w154) ^ (state.w147));
		state.w184 = ((state.w147) ^ (state.w184));
		state.w104 = ((state.w29) & (~(state.w104)));
		state.w104 = ((state.w139) ^ (state.w104));
		state.w182 = ((state.w104) ^ (state.w182));
		state.w104 = ((state.w71) & (~(state.w29)));
		state.w104 = ((state.w101) ^ (state.w104));
		state.w104 = ((state.w104) & (~(state.w45)));
		state.w104 = ((state.w127) ^ (state.w104));
		state.w130 = ((state.w104) ^ (state.w130));

		// w175 changes only here, after its last read as w7 ^ w37 on the w130 line above.
		state.w175 = ((state.w29) | (state.w175));
		state.w175 = ((state.w71) ^ (state.w175));

		state.w27 = ((state.w175) ^ (state.w27));
		state.w27 = ((state.w53) & (~(state.w27)));
		state.w27 = ((state.w151) ^ (state.w27));

		state.w151 = ((state.w7) & (~(state.w29)));
		// w7 ^ (w7 & ~w29) reduces to w7 & w29, so w151 becomes w29 ^ (w7 & w29 & ~w45) before the
		// w53 gate.
		state.w151 = ((state.w7) ^ (state.w151));
		state.w151 = ((state.w151) & (~(state.w45)));

		state.w151 = ((state.w29) ^ (state.w151));
		state.w151 = ((state.w53) & (state.w151));
		state.w151 = ((state.w73) ^ (state.w151));
		// w172 is narrowed in place to w172 & ~w29 & w45, after its last use as the plain value
		// above.
		state.w172 = ((state.w172) & (~(state.w29)));
		state.w172 = ((state.w172) & (state.w45));
		state.w172 = ((state.w53) & (~(state.w172)));
		state.w172 = ((state.w94) ^ (state.w172));

		state.w94 = ((state.w93) & (~(state.w132)));
		// w94 becomes w108 & w93 & ~w132; its previous value has already gone into w172.
		state.w94 = ((state.w108) & (state.w94));

		state.w185 = ((state.w94) ^ (state.w185));
		state.w185 = ((state.w187) | (state.w185));
		state.w185 = ((state.w99) ^ (state.w185));
		state.w185 = ((state.w185) & (~(state.w140)));
		state.w74 = ((state.w94) ^ (state.w74));
		state.w74 = ((state.w187) | (state.w74));

		state.w74 = ((state.w85) ^ (state.w74));

		state.w185 = ((state.w74) ^ (state.w185));

		// w23 takes the XOR with w185, which at this point combines w94, w99, w85 and w74 under
		// the w187 and w140 masks.
		state.w23 = ((state.w185) ^ (state.w23));

		// The last write leaves w91 = w33 & ~w91 in the state, where w91 still holds the w154 ^ w5
		// set earlier.
		state.w91 = ((state.w33) & (~(state.w91)));

	}
}
