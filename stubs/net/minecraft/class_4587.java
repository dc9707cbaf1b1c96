// Stand-in for Minecraft's MatrixStack (intermediary class_4587): only translation, in a stack of entries.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
	private final Deque<double[]> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new double[2]);
	}

	/** Translates the top entry. */
	public void method_22904(double x, double y, double z) {
		double[] top = stack.peek();
		top[0] += x;
		top[1] += y;
	}

	/** Pushes a copy of the top entry. */
	public void method_22903() {
		stack.push(stack.peek().clone());
	}

	/** Pops the top entry. */
	public void method_22909() {
		stack.pop();
	}

	/** Stand-in only: the x offset of the top entry. */
	public int getX() {
		return (int) Math.round(stack.peek()[0]);
	}

	/** Stand-in only: the y offset of the top entry. */
	public int getY() {
		return (int) Math.round(stack.peek()[1]);
	}
}
