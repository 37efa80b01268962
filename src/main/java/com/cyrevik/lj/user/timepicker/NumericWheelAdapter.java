package com.cyrevik.lj.user.timepicker;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

	/**
	 * The integer items
	 */
	private int[] values  = new int[]{};

	/**
	 * The string items
	 */
	private String [] strvalues = new String[60];
	
	/**
	 * useIntValues picks the backing array: true reads the int values, false reads the string items.
	 */
	private  boolean useIntValues = true;
	
	/**
	 * Constructor
	 * 
	 * @param maxValue
	 *            the wheel max value
	 * @param minValue
	 *            the wheel min value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		super();
		useIntValues = false;
		// Fills slots 0 to maxValue - minValue - 1, so maxValue is excluded; single digits get a
		// leading zero, e.g. 0 to 60 gives "00" to "59".
		strvalues = new String[maxValue - minValue];
		for (int i = minValue; i < maxValue; i++) {
			strvalues[i - minValue] = i < 10 ? "0" + i:"" +i ;
		}
	}

	public NumericWheelAdapter(int... values){
		super();
		useIntValues = true;
		this.values = values;
	}
	
	public NumericWheelAdapter(String... values){
		super();
		useIntValues = false;
		strvalues = values;
	}
	

	@Override
	public String getItem(int index) {
		return useIntValues ? String.valueOf(values[index]) : strvalues[index];
	}

	@Override
	public int getItemsCount() {
		return useIntValues ? values.length : strvalues.length;
	}

	@Override
	public int getMaximumLength() {
		return useIntValues ? values.length : strvalues.length;
	}
}
