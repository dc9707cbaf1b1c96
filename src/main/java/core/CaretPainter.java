package core;

public interface CaretPainter {

	void tick();
}
