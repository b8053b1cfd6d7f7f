/*
 * Keeps an amount in fen, a hundredth of a yuan, as a BigDecimal; each arithmetic method returns a
 * new instance and leaves amountFen unchanged. createFromRMBYuan multiplies by 100, so 12.5 yuan
 * becomes 1250.0 fen.
 */
package com.gardatro.sdk.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;

public class GardaTroMoney implements Serializable {

	private BigDecimal amountFen;

	private GardaTroMoney(BigDecimal rmbAmountFen) {
		this.amountFen = rmbAmountFen;
	}

	public static GardaTroMoney createFromRMBFen(BigDecimal rmbAmountFen) {
		return new GardaTroMoney(rmbAmountFen);
	}

	public static GardaTroMoney createFromRMBYuan(BigDecimal rmbAmountYuan) {
		return new GardaTroMoney(rmbAmountYuan.multiply(new BigDecimal(100)));
	}

	public GardaTroMoney divide(final BigDecimal divisor) {
		// A quotient that does not terminate, e.g. 100 / 3, is rounded to 34 digits.
		return new GardaTroMoney(this.amountFen.divide(divisor, MathContext.DECIMAL128));
	}

	/**
	 * Returns a plain ratio rounded to two significant digits, with halves rounded down: 1250 /
	 * 100 gives 12 and 2500 / 300 gives 8.3. A zero divisor throws ArithmeticException.
	 */
	public BigDecimal divide(final GardaTroMoney divisor) {
		final MathContext mc = new MathContext(2, RoundingMode.HALF_DOWN);
		return this.amountFen.divide(divisor.amountFen, mc);
	}

	public GardaTroMoney multiply(final BigDecimal multiplicand) {
		return new GardaTroMoney(this.amountFen.multiply(multiplicand));
	}

	public GardaTroMoney substract(BigDecimal subtrahend) {
		return new GardaTroMoney(this.amountFen.subtract(subtrahend));
	}

	public BigDecimal valueOfRMBFen() {
		return this.amountFen;
	}

	/**
	 * Dividing by 100 always terminates, so no MathContext is needed; 1250 fen gives 12.5.
	 */
	public BigDecimal valueOfRMBYuan() {
		return this.amountFen.divide(new BigDecimal(100));
	}

	/**
	 * Converts through a float and formats with two decimals under the English locale, so the
	 * separator is a dot: 1250 fen gives "12.50".
	 */
	public String valueOfRMBYuanAsFloatString() {
		return String.format(Locale.ENGLISH, "%.2f", Float.valueOf(valueOfRMBYuan().floatValue()));
	}
}
