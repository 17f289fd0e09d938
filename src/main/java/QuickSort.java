/**
 * Sorts a Sortable host in place by index over 0 to length - 1, starting from the constructor and
 * using Hoare-style partitioning. The host does all comparing and swapping. mid is updated
 * whenever a swap moves the pivot.
 */
public class QuickSort {
  Sortable host;

  public void sort(int p, int r) {
    int i = p;
    int j = r;

    if (r>p) {
      int mid = (p+r)/2;
      while (i<=j) {
        for(;i<r && host.sortCompare(i, mid)<0; i++) {}
        for(;j>p && host.sortCompare(j, mid)>0; j--) {}
        if (i<=j) {
          host.sortSwap(i, j);
          // the pivot's index follows its item
          if (mid == i) mid = j;
          else if (mid == j) mid = i;
          i++;
          j--;
        }
      }
      if(p<j)
        sort(p,j);
      if(i<r)
        sort(i,r);
    }
  }

  public QuickSort(Sortable hst, int length) {
    host = hst;
    sort(0, length - 1);
  }
}
