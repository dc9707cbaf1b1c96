package core;

/**
 * <p>可以用于监听 {@link ModKeyBinding} 的按下或释放事件.</p>
 * <p>{@link ModKeyBinding} 可以包含多个绑定键 {@link BoundKeys} 只当其所有的绑定键都被按下时,按键被视为已按下.</p>
 */
public interface KeyStateListener {

	/**
	 * 当 {@link ModKeyBinding} 按键的状态改变时触发 {@link #onKeyStateChanged} 事件通知注册的监听器.
	 *
	 * @param binding 状态改变的 {@link ModKeyBinding}
	 * @param action  状态改变的时间点 {@link KeyAction#PRESS}/{@link KeyAction#RELEASE}
	 */
	void onKeyStateChanged(ModKeyBinding binding, KeyAction action);
}
