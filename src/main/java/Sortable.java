/**
 * Lets QuickSort compare and swap a host's items by index.
 */
public interface Sortable {

  public int sortCompare(int a, int b);
  public void sortSwap(int a, int b);

}
