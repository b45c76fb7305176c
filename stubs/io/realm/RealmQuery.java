// Stands in for Realm's Java API (io.realm.RealmQuery): conditions over field paths (a path
// through a list, like "positions.pId", matches when any element matches), joined by implicit
// and, or(), not() and groups, then sort/distinct/limit in the order given.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RealmQuery<E> {

  /** A condition (op on path), or and/or/not over kids. */
  static final class Node {
    final String op;
    final String[] path;
    final Object[] values;
    final boolean sensitive;
    final List<Node> kids = new ArrayList<>();

    Node(String op, String path, Object[] values, boolean sensitive) {
      this.op = op;
      this.path = path == null ? null : path.split("\\.");
      this.values = values;
      this.sensitive = sensitive;
    }
  }

  /** An open group: alternatives of and-ed conditions, and whether not() waits for the next one. */
  private static final class Group {
    final List<List<Node>> alternatives = new ArrayList<>();
    boolean negateNext;
    Group() { alternatives.add(new ArrayList<Node>()); }
  }

  private final RealmStore store;
  private final Object base;
  private final Deque<Group> groups = new ArrayDeque<>();
  private final List<Object[]> ops = new ArrayList<>();

  /** base: the model class (every stored object of it), RealmResults or RealmList. */
  RealmQuery(RealmStore store, Object base) {
    this.store = store;
    this.base = base;
    groups.push(new Group());
  }

  // ---------------------------------------------------------------- building

  private RealmQuery<E> add(Node n) {
    Group g = groups.peek();
    if (g.negateNext) {
      Node not = new Node("not", null, null, true);
      not.kids.add(n);
      n = not;
      g.negateNext = false;
    }
    g.alternatives.get(g.alternatives.size() - 1).add(n);
    return this;
  }

  private RealmQuery<E> add(String op, String field, boolean sensitive, Object... values) {
    // Field names are only looked up when the query runs, so a misspelt field throws
    // IllegalArgumentException from the first read of findAll's results, from findFirst or from
    // count, not here. A value whose type doesn't fit the field makes == match nothing and !=
    // match everything. Realm checks both the name and the type as soon as the condition is added.
    return add(new Node(op, field, values, sensitive));
  }

  private static Node build(Group g) {
    Node or = new Node("or", null, null, true);
    for (List<Node> alternative : g.alternatives) {
      Node and = new Node("and", null, null, true);
      and.kids.addAll(alternative);
      or.kids.add(and);
    }
    return or;
  }

  public RealmQuery<E> beginGroup() {
    groups.push(new Group());
    return this;
  }

  public RealmQuery<E> endGroup() {
    if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
    return add(build(groups.pop()));
  }

  public RealmQuery<E> or() {
    groups.peek().alternatives.add(new ArrayList<Node>());
    return this;
  }

  public RealmQuery<E> and() {
    return this;
  }

  public RealmQuery<E> not() {
    groups.peek().negateNext = true;
    return this;
  }

  public RealmQuery<E> alwaysFalse() {
    return add("false", null, true);
  }

  public RealmQuery<E> equalTo(String field, String value) { return add("==", field, true, value); }
  public RealmQuery<E> equalTo(String field, String value, Case casing) { return add("==", field, casing == Case.SENSITIVE, value); }
  public RealmQuery<E> equalTo(String field, Integer value) { return add("==", field, true, value); }
  public RealmQuery<E> equalTo(String field, Long value) { return add("==", field, true, value); }
  public RealmQuery<E> equalTo(String field, Boolean value) { return add("==", field, true, value); }

  public RealmQuery<E> notEqualTo(String field, String value) { return add("!=", field, true, value); }
  public RealmQuery<E> notEqualTo(String field, String value, Case casing) { return add("!=", field, casing == Case.SENSITIVE, value); }
  public RealmQuery<E> notEqualTo(String field, Integer value) { return add("!=", field, true, value); }
  public RealmQuery<E> notEqualTo(String field, Long value) { return add("!=", field, true, value); }
  public RealmQuery<E> notEqualTo(String field, Boolean value) { return add("!=", field, true, value); }

  public RealmQuery<E> in(String field, String[] values) { return add("in", field, true, (Object[]) values); }
  public RealmQuery<E> in(String field, String[] values, Case casing) { return add("in", field, casing == Case.SENSITIVE, (Object[]) values); }

  public RealmQuery<E> greaterThan(String field, int value) { return add(">", field, true, value); }
  public RealmQuery<E> greaterThan(String field, long value) { return add(">", field, true, value); }
  public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return add(">=", field, true, value); }
  public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return add(">=", field, true, value); }
  public RealmQuery<E> lessThan(String field, int value) { return add("<", field, true, value); }
  public RealmQuery<E> lessThan(String field, long value) { return add("<", field, true, value); }
  public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return add("<=", field, true, value); }
  public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return add("<=", field, true, value); }

  public RealmQuery<E> between(String field, long from, long to) { return add("between", field, true, from, to); }

  public RealmQuery<E> isNull(String field) { return add("null", field, true); }
  public RealmQuery<E> isNotNull(String field) { return add("notnull", field, true); }
  public RealmQuery<E> isEmpty(String field) { return add("empty", field, true); }
  public RealmQuery<E> isNotEmpty(String field) { return add("notempty", field, true); }

  public RealmQuery<E> contains(String field, String value) { return add("contains", field, true, value); }
  public RealmQuery<E> contains(String field, String value, Case casing) { return add("contains", field, casing == Case.SENSITIVE, value); }
  public RealmQuery<E> beginsWith(String field, String value) { return add("begins", field, true, value); }
  public RealmQuery<E> beginsWith(String field, String value, Case casing) { return add("begins", field, casing == Case.SENSITIVE, value); }

  public RealmQuery<E> sort(String field) {
    return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
  }

  public RealmQuery<E> sort(String field, Sort order) {
    return sort(new String[]{field}, new Sort[]{order});
  }

  public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
    return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
  }

  public RealmQuery<E> sort(String[] fields, Sort[] orders) {
    ops.add(new Object[]{"sort", fields, orders});
    return this;
  }

  public RealmQuery<E> distinct(String field, String... others) {
    List<String> fields = new ArrayList<>();
    fields.add(field);
    fields.addAll(Arrays.asList(others));
    ops.add(new Object[]{"distinct", fields.toArray(new String[0])});
    return this;
  }

  public RealmQuery<E> limit(long limit) {
    if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
    ops.add(new Object[]{"limit", limit});
    return this;
  }

  // ---------------------------------------------------------------- running

  /** The conditions so far, fixed: later calls on this query don't change earlier results. */
  private Node root() {
    if (groups.size() > 1) throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
    return build(groups.peek());
  }

  public RealmResults<E> findAll() {
    return new RealmResults<>(store, base, root(), new ArrayList<>(ops));
  }

  @SuppressWarnings("unchecked")
  public E findFirst() {
    List<Object> rows = run(store, base, root(), ops);
    return rows.isEmpty() ? null : (E) rows.get(0);
  }

  public long count() {
    return run(store, base, root(), ops).size();
  }

  public Number min(String field) {
    return aggregate(field, "min");
  }

  public Number max(String field) {
    return aggregate(field, "max");
  }

  public Number sum(String field) {
    return aggregate(field, "sum");
  }

  /** Long for whole-number fields, Double otherwise; min/max of nothing is null. */
  private Number aggregate(String field, String how) {
    Number result = null;
    boolean whole = true;
    long lsum = 0;
    double dsum = 0;
    for (Object row : run(store, base, root(), ops)) {
      Object v = value(row, field.split("\\."));
      // Values that aren't numbers are skipped, so min or max over a text field gives null and sum
      // gives 0 here. Realm throws IllegalArgumentException for a field that isn't a number type.
      if (!(v instanceof Number)) continue;
      Number n = (Number) v;
      whole &= isWhole(n);
      lsum += n.longValue();
      dsum += n.doubleValue();
      if (result == null || ("min".equals(how) ? compare(n, result) < 0 : compare(n, result) > 0)) result = n;
    }
    if ("sum".equals(how)) return whole ? (Number) lsum : (Number) dsum;
    if (result == null) return null;
    return isWhole(result) ? (Number) result.longValue() : (Number) result.doubleValue();
  }

  static List<Object> run(RealmStore store, Object base, Node root, List<Object[]> ops) {
    List<Object> in;
    if (base instanceof Class) {
      in = store.rows((Class<?>) base);
    } else if (base instanceof RealmResults) {
      in = new ArrayList<Object>(((RealmResults<?>) base).snapshot());
    } else {
      in = new ArrayList<Object>((RealmList<?>) base);
    }
    List<Object> out = new ArrayList<>();
    for (Object row : in) {
      if (row instanceof RealmObject && !((RealmObject) row).isValid()) continue;
      if (root == null || test(root, row)) out.add(row);
    }
    for (Object[] op : ops) {
      if ("sort".equals(op[0])) {
        final String[] fields = (String[]) op[1];
        final Sort[] orders = (Sort[]) op[2];
        Collections.sort(out, new Comparator<Object>() {
          @Override
          public int compare(Object a, Object b) {
            for (int i = 0; i < fields.length; i++) {
              Object x = value(a, fields[i].split("\\.")), y = value(b, fields[i].split("\\."));
              int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : RealmQuery.compare(x, y);
              if (c != 0) return orders[i] == Sort.DESCENDING ? -c : c;
            }
            return 0;
          }
        });
      } else if ("distinct".equals(op[0])) {
        Set<List<Object>> seen = new HashSet<>();
        List<Object> unique = new ArrayList<>();
        for (Object row : out) {
          List<Object> key = new ArrayList<>();
          for (String f : (String[]) op[1]) key.add(value(row, f.split("\\.")));
          if (seen.add(key)) unique.add(row);
        }
        out = unique;
      } else if ((Long) op[1] < out.size()) {
        out = new ArrayList<>(out.subList(0, (int) (long) (Long) op[1]));
      }
    }
    return out;
  }

  /** The value at a path through single links (for sorting, distinct and aggregates). */
  private static Object value(Object row, String[] path) {
    Object v = row;
    for (String name : path) {
      if (v == null) return null;
      v = RealmStore.get(v, name);
    }
    return v;
  }

  private static boolean test(Node n, Object row) {
    switch (n.op) {
      case "and":
        for (Node k : n.kids) if (!test(k, row)) return false;
        return true;
      case "or":
        for (Node k : n.kids) if (test(k, row)) return true;
        return false;
      case "not":
        return !test(n.kids.get(0), row);
      case "false":
        return false;
      default:
        List<Object> values = new ArrayList<>();
        resolve(row, n.path, 0, values);
        for (Object v : values) if (matches(n, v)) return true;
        return false;
    }
  }

  /** Every value at the path: lists on the way fan out, a null link gives null. */
  private static void resolve(Object o, String[] path, int i, List<Object> out) {
    Object v = RealmStore.get(o, path[i]);
    if (i == path.length - 1 || v == null) {
      out.add(v);
    } else if (v instanceof List) {
      for (Object item : (List<?>) v) if (item != null) resolve(item, path, i + 1, out);
    } else {
      resolve(v, path, i + 1, out);
    }
  }

  private static boolean matches(Node n, Object v) {
    Object x = n.values.length > 0 ? n.values[0] : null;
    switch (n.op) {
      case "==": return same(v, x, n.sensitive);
      case "!=": return !same(v, x, n.sensitive);
      case "in":
        for (Object candidate : n.values) if (same(v, candidate, n.sensitive)) return true;
        return false;
      case "null": return v == null;
      case "notnull": return v != null;
      case "empty": return v instanceof String ? ((String) v).isEmpty() : v instanceof List && ((List<?>) v).isEmpty();
      case "notempty": return v instanceof String ? !((String) v).isEmpty() : v instanceof List && !((List<?>) v).isEmpty();
      default:
    }
    if (v == null || x == null) return false;
    switch (n.op) {
      case ">": return compare(v, x) > 0;
      case ">=": return compare(v, x) >= 0;
      case "<": return compare(v, x) < 0;
      case "<=": return compare(v, x) <= 0;
      case "between": return compare(v, x) >= 0 && compare(v, n.values[1]) <= 0;
      default:
    }
    String s = n.sensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
    String t = n.sensitive ? (String) x : ((String) x).toLowerCase(Locale.ROOT);
    switch (n.op) {
      case "contains": return s.contains(t);
      case "begins": return s.startsWith(t);
      default: throw new IllegalStateException(n.op);
    }
  }

  private static boolean same(Object v, Object x, boolean sensitive) {
    if (v == null || x == null) return v == x;
    if (v instanceof String && x instanceof String) return sensitive ? v.equals(x) : ((String) v).equalsIgnoreCase((String) x);
    if (v instanceof Number && x instanceof Number) return compare(v, x) == 0;
    return v.equals(x);
  }

  private static boolean isWhole(Number n) {
    return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static int compare(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      Number x = (Number) a, y = (Number) b;
      return isWhole(x) && isWhole(y) ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
    }
    return ((Comparable) a).compareTo(b);
  }
}
