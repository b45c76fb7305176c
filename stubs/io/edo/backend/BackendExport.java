// Stands in for the program's backend: its habit templates and its txt/pdf export.
package io.edo.backend;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Stands in for the program's backend: the habit templates it serves (ids the client names, see
 * io.edo.db.EHabits and the onboarding choices) and the txt/pdf export of /api/v2/export/<id>.
 */
class BackendExport {

    /** id, name, type, text, colour, kind of the day's content, placeholder; then, if any, the elements as "type:value,value". */
    static final String[][] TEMPLATES = {
            {"diary", "Diary", "log", "A few lines about your day", "#F5A623", "edo#text", "How was your day?"},
            {"day_photo", "Photo of the day", "album", "One photo for every day", "#7ED321", "edo#file", "The photo of the day"},
            {"day_goal", "Goals of the day", "action", "The goals you pick for today", "#4A90E2", "edo#task", "A goal for today"},
            {"planner", "Planner", "planner", "Plan your day", "#50E3C2", "edo#task", "A task"},
            {"expenses_diary", "Expenses", "log", "What you spend", "#D0021B", "edo#text", "What did you spend today?"},
            {"gratitude_list", "Gratitude list", "planner", "Things you are grateful for", "#BD10E0", "edo#task", "I am grateful for"},
            {"food_diary", "Food diary", "log", "What you eat", "#8B572A", "edo#text", "What did you eat today?"},
            {"day_mood", "Mood", "choice", "How do you feel today?", "#F8E71C", "edo#element", "Mood", "mood:excellent,good,average,bad"},
            {"meditation", "Challenge", "action", "Something to do every day", "#417505", "edo#task", "Done today"},
            {"workout", "Workout", "action", "Move for half an hour", "#F56A79", "edo#task", null},
            {"meals_album", "Meals", "album", "A photo and a note for each meal", "#F8A55B", "edo#file", "A meal", "meal:breakfast,lunch,dinner,snack"},
    };

    static List<JsonObject> habitTemplates() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] t : TEMPLATES) {
            JsonObject template = BackendStore.obj("_id", t[0], "kind", "edo#habitTemplate", "name", t[1], "type", t[2], "text", t[3], "color", t[4]);
            JsonObject content = BackendStore.obj("_id", t[0] + "_content", "kind", t[5], "placeholder", t[6]);
            JsonObject routine = BackendStore.obj("_id", t[0] + "_routine", "kind", "edo#task", "name", t[1]);
            routine.add("contents", one(content));
            template.add("routines", one(routine));
            template.add("contents", new JsonArray());
            JsonArray elements = new JsonArray();
            if (t.length > 7) {
                String type = t[7].substring(0, t[7].indexOf(':'));
                for (String v : t[7].substring(type.length() + 1).split(",")) elements.add(BackendStore.obj("_id", t[0] + "_" + v, "kind", "edo#element", "type", type, "name", v, "value", v));
            }
            template.add("elements", elements);
            out.add(template);
        }
        return out;
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** Plain text of resources: pages get their date as a heading, tasks a check box, links their URL. */
    static String text(List<JsonObject> items) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject i : items) line(sb, i, 0);
        return sb.toString();
    }

    static void line(StringBuilder sb, JsonObject r, int depth) {
        String kind = BackendStore.str(r, "kind");
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < depth; i++) pad.append("  ");
        if ("edo#ref".equals(kind) && BackendStore.array(r, "contents").size() > 0) {
            line(sb, BackendStore.array(r, "contents").get(0).getAsJsonObject(), depth);
            return;
        }
        String name = BackendStore.str(r, "name") != null ? BackendStore.str(r, "name") : BackendStore.str(r, "text");
        if (name == null && "edo#link".equals(kind)) name = BackendStore.str(r, "webLink");
        if ("edo#page".equals(kind) && BackendStore.num(r, "date") != null) {
            SimpleDateFormat f = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            sb.append(pad).append(f.format(new Date(BackendStore.num(r, "date")))).append('\n');
        } else if ("edo#task".equals(kind)) {
            sb.append(pad).append("done".equals(BackendStore.str(r, "status")) ? "[x] " : "[ ] ").append(name == null ? "" : name).append('\n');
        } else if (name != null) {
            sb.append(pad).append(name).append('\n');
        }
        for (String f : BackendStore.CHILD_FIELDS) {
            if ("tags".equals(f) || "alarms".equals(f) || "elements".equals(f)) continue;
            for (JsonElement c : BackendStore.array(r, f)) if (c.isJsonObject()) line(sb, c.getAsJsonObject(), depth + 1);
        }
    }

    /** A plain PDF (Helvetica, A4, 60 lines a page) of the text. */
    static byte[] pdf(String text) {
        List<String> lines = new ArrayList<>();
        for (String l : text.split("\n", -1)) lines.add(l);
        int pages = Math.max(1, (lines.size() + 59) / 60);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
            for (String l : lines.subList(p * 60, Math.min(lines.size(), p * 60 + 60))) s.append('(').append(escape(l)).append(") '\n");
            s.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else sb.append(c < 256 && c >= 32 ? c : '?');
        }
        return sb.toString();
    }

    static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
