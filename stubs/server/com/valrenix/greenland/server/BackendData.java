package com.valrenix.greenland.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTPS backend (SeverConstants.SERVER_URL): the data read from
 * /backend-data.json and the arithmetic that turns it into money, sales and footfall for any date.
 *
 * <p>Money rules. Every contract of an open mall (stat "2") bills each of its monthly fees (rent,
 * prop, oper, mkt, deco; yuan) for every month from its start month on, without end. A bill for
 * month m is receivable from the 1st of m and falls due on day {@code due} counted from that 1st
 * ("due": 40 falls due early in the next month). It is paid on due date + {@code delay} days
 * (negative: early), in the share {@code ratio} (0 never pays), except the fees listed in
 * {@code owe} and every {@code skip}-th month, which are never paid. Everything is kept in cents.
 *
 * <p>Sales and footfall. A contract with {@code pos} reports a sale for every day from its start:
 * {@code sales} (yuan a day) times the month and weekday factors of "calendar", a yearly growth
 * and a fixed pseudo-random noise per contract and day. A mall's footfall follows from
 * {@code traffic} the same way. Diversified-operation income ("div": points, rent a point and
 * month, lease months, yearly target) follows per month.
 */
final class BackendData {

    static final String[] FEES = {"rent", "prop", "oper", "mkt", "deco"};
    static final String[] FEE_NAMES = {"租金", "物业管理费", "经营管理费", "推广费", "装修基金"};
    /** The app's fee groups by index: 0 all, 1 rent (租金), 2 property (物业管理费), 3 other (其他费用). */
    static final int[][] GROUPS = {{0, 1, 2, 3, 4}, {0}, {1}, {2, 3, 4}};
    static final String[] GROUP_NAMES = {"合计", "租金", "物业管理费", "其他费用"};
    static final String[] DIV_KINDS = {"fixed", "temporary", "propaganda", "atm", "others"};

    static final class Release {
        String version;
        boolean force;
        String date;
        String downloadUrl;
        String notes;
    }

    static final class Calendar {
        double[] month;
        double[] weekday;
        double growth;
        int baseYear = 2015;
        double noise;
    }

    static final class User {
        int id;
        String username;
        String password;
        String name;
        String position;
        List<Integer> malls = new ArrayList<Integer>();
    }

    static final class Building {
        String name;
        List<Floor> floors = new ArrayList<Floor>();
    }

    static final class Floor {
        int id;
        String no;
        double area;
        int stores;
        transient Building building;
    }

    static final class Mall {
        int id;
        String code;
        String shortName;
        String mallName;
        String kind;
        String mallType;
        String stat;
        String image;
        String openDate;
        int openInMonths;
        double traffic;
        Map<String, double[]> div;
        List<Building> buildings = new ArrayList<Building>();
        List<Contract> contracts = new ArrayList<Contract>();

        boolean isOpen() {
            return "2".equals(stat);
        }

        /** buildingType of the requests: "1" 综合卖场, "2" 专业卖场. */
        int kindCode() {
            return "综合卖场".equals(kind) ? 1 : 2;
        }

        List<Floor> floors() {
            List<Floor> out = new ArrayList<Floor>();
            for (Building b : buildings) {
                out.addAll(b.floors);
            }
            return out;
        }

        double leasableArea() {
            double sum = 0;
            for (Floor f : floors()) {
                sum += f.area;
            }
            return sum;
        }

        double leasedArea(int floorId) {
            double sum = 0;
            for (Contract c : contracts) {
                if (floorId == 0 || c.floor == floorId) {
                    sum += c.area;
                }
            }
            return sum;
        }

        int stores() {
            int sum = 0;
            for (Floor f : floors()) {
                sum += f.stores;
            }
            return sum;
        }
    }

    static final class Contract {
        int id;
        String no;
        int shopId;
        String shop;
        String company;
        String units;
        int floor;
        double area;
        String layout;
        String start;
        double rent;
        double prop;
        double oper;
        double mkt;
        double deco;
        int due = 5;
        int delay;
        double ratio = 1;
        int skip;
        List<String> owe = new ArrayList<String>();
        boolean pos;
        double sales;
        transient Mall mall;
        transient YearMonth startMonth;

        long feeCents(int fee) {
            double[] v = {rent, prop, oper, mkt, deco};
            return Math.round(v[fee] * 100);
        }

        boolean billed() {
            return mall.isOpen() && startMonth != null;
        }

        boolean hasGroup(int group) {
            for (int f : GROUPS[group]) {
                if (feeCents(f) > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One monthly bill of one fee of one contract. */
    static final class Bill {
        Contract contract;
        YearMonth month;
        int fee;
        long receivable;
        long paid;
        LocalDate due;
        LocalDate payDate;

        long receivedAt(LocalDate day) {
            return payDate != null && !payDate.isAfter(day) ? paid : 0;
        }

        /** Days past due at {@code day}; 0 or less means not yet due. */
        long daysOverdue(LocalDate day) {
            return ChronoUnit.DAYS.between(due, day);
        }
    }

    List<Release> releases = new ArrayList<Release>();
    Calendar calendar = new Calendar();
    List<User> users = new ArrayList<User>();
    List<Mall> malls = new ArrayList<Mall>();

    static BackendData load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IOException("backend-data.json is not on the class path");
        }
        BackendData data;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, BackendData.class);
        }
        for (Mall m : data.malls) {
            for (Building b : m.buildings) {
                for (Floor f : b.floors) {
                    f.building = b;
                }
            }
            for (Contract c : m.contracts) {
                c.mall = m;
                c.startMonth = c.start == null || c.start.isEmpty() ? null : YearMonth.from(LocalDate.parse(c.start));
            }
        }
        return data;
    }

    User user(String id) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(id)) {
                return u;
            }
        }
        return null;
    }

    Mall mall(String id) {
        for (Mall m : malls) {
            if (String.valueOf(m.id).equals(id == null ? null : id.trim())) {
                return m;
            }
        }
        return null;
    }

    Contract contract(int id) {
        for (Mall m : malls) {
            for (Contract c : m.contracts) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- money

    /** The bill of a fee for a month, or null when the contract bills nothing then. */
    static Bill bill(Contract c, YearMonth month, int fee) {
        long amount = c.feeCents(fee);
        if (amount <= 0 || !c.billed() || month.isBefore(c.startMonth)) {
            return null;
        }
        Bill b = new Bill();
        b.contract = c;
        b.month = month;
        b.fee = fee;
        b.receivable = amount;
        long index = ChronoUnit.MONTHS.between(c.startMonth, month);
        boolean never = c.owe.contains(FEES[fee]) || (c.skip > 0 && (index + 1) % c.skip == 0);
        b.paid = never ? 0 : Math.round(amount * Math.max(0, Math.min(1, c.ratio)));
        b.due = month.atDay(1).plusDays(Math.max(1, c.due) - 1);
        b.payDate = b.paid > 0 ? b.due.plusDays(c.delay) : null;
        return b;
    }

    /** All bills of the given fees for the months from {@code from} to {@code to}. */
    static List<Bill> bills(Iterable<Contract> contracts, int[] fees, YearMonth from, YearMonth to) {
        List<Bill> out = new ArrayList<Bill>();
        for (Contract c : contracts) {
            if (!c.billed()) {
                continue;
            }
            YearMonth m = from == null || from.isBefore(c.startMonth) ? c.startMonth : from;
            for (; !m.isAfter(to); m = m.plusMonths(1)) {
                for (int f : fees) {
                    Bill b = bill(c, m, f);
                    if (b != null) {
                        out.add(b);
                    }
                }
            }
        }
        return out;
    }

    /** {receivable, received as of asOf} over the bills of the months from {@code from} to asOf's month. */
    static long[] income(Iterable<Contract> contracts, int[] fees, YearMonth from, LocalDate asOf) {
        long[] sum = new long[2];
        for (Bill b : bills(contracts, fees, from, YearMonth.from(asOf))) {
            sum[0] += b.receivable;
            sum[1] += b.receivedAt(asOf);
        }
        return sum;
    }

    /** The bills receivable at asOf (month begun) and not fully paid by then. */
    static List<Bill> arrears(Iterable<Contract> contracts, int[] fees, LocalDate asOf) {
        List<Bill> out = new ArrayList<Bill>();
        for (Bill b : bills(contracts, fees, null, YearMonth.from(asOf))) {
            if (b.receivable - b.receivedAt(asOf) > 0) {
                out.add(b);
            }
        }
        return out;
    }

    static List<Contract> contractsOf(Iterable<Mall> malls) {
        List<Contract> out = new ArrayList<Contract>();
        for (Mall m : malls) {
            out.addAll(m.contracts);
        }
        return out;
    }

    static List<Contract> contractsOf(Mall m) {
        return contractsOf(Collections.singletonList(m));
    }

    // ---------------------------------------------------------------- sales, footfall, diversified income

    /** A fixed pseudo-random number in [0, 1) for a seed and a day. */
    static double noise(long seed, long day) {
        long z = seed * 0x9E3779B97F4A7C15L + day * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    double dayFactor(long seed, LocalDate d) {
        double years = d.getYear() - calendar.baseYear + d.getDayOfYear() / 366.0;
        return calendar.month[d.getMonthValue() - 1] * calendar.weekday[d.getDayOfWeek().getValue() - 1]
                * Math.pow(1 + calendar.growth, years) * (1 + calendar.noise * (2 * noise(seed, d.toEpochDay()) - 1));
    }

    /** The sale a POS contract reports for a day (whole yuan), or -1 when it reports none. */
    long posSale(Contract c, LocalDate d) {
        if (!c.pos || !c.billed() || d.isBefore(c.startMonth.atDay(1))) {
            return -1;
        }
        return Math.round(c.sales * dayFactor(c.id, d));
    }

    long footfall(Mall m, LocalDate d) {
        if (!m.isOpen() || m.openDate == null || d.isBefore(LocalDate.parse(m.openDate))) {
            return 0;
        }
        return Math.round(m.traffic * dayFactor(m.id * 7919L, d));
    }

    /** Diversified-operation income of one kind (cents) for the first {@code days} days of a month. */
    static long divIncome(Mall m, int kind, YearMonth month, int days) {
        double[] v = m.div == null ? null : m.div.get(DIV_KINDS[kind]);
        if (v == null || !m.isOpen() || (m.openDate != null && month.isBefore(YearMonth.from(LocalDate.parse(m.openDate))))) {
            return 0;
        }
        double full = v[0] * v[1] * (0.85 + 0.3 * noise(m.id * 10L + kind, month.getYear() * 12L + month.getMonthValue()));
        return Math.round(full * 100 * days / month.lengthOfMonth());
    }
}
